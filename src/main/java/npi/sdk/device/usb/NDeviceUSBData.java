/*
 * Talks to a USB printer through bulk transfers. open() checks permission, picks the first
 * interface that has both a bulk OUT and a bulk IN endpoint, opens the device and claims that
 * interface. write() sends on the OUT endpoint, read() waits for one queued request on the IN
 * endpoint, and close() releases the interface and closes the connection.
 */
package npi.sdk.device.usb;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeoutException;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import npi.sdk.common.NRet;
import npi.sdk.device.NDevicePort;

/**
 * USBのプリンタ情報クラス(バルク転送)
 * 
 */
public class NDeviceUSBData implements NDevicePort {
	/** 送信タイムアウト（ミリ秒） */
	private static final int WRITE_TIMEOUT = 3000;
	/** USBマネージャー */
	private UsbManager manager;
	/** USBデバイス */
	private UsbDevice device;
	/** USB接続 */
	private UsbDeviceConnection connection;
	/** バルク転送のインタフェース */
	private UsbInterface usbInterface;
	/** バルクOUTエンドポイント */
	private UsbEndpoint outEndpoint;
	/** バルクINエンドポイント */
	private UsbEndpoint inEndpoint;

	/**
	 * コンストラクタ
	 * 
	 * @param i_manager USBマネージャー
	 * @param i_device USBデバイス
	 */
	public NDeviceUSBData(UsbManager i_manager, UsbDevice i_device) {
		this.manager = i_manager;
		this.device = i_device;
	}

	/**
	 * バルクOUT, INエンドポイントを持つインタフェースを探す
	 * 
	 * @return true:見つかった
	 */
	private boolean findEndpoints() {
		for (int i = 0; i < device.getInterfaceCount(); i++) {
			UsbInterface intf = device.getInterface(i);
			// Both endpoints are reset for each interface, so a pair is never mixed from two
			// interfaces; within one interface the last bulk endpoint found in each direction
			// wins.
			outEndpoint = null;
			inEndpoint = null;
			for (int j = 0; j < intf.getEndpointCount(); j++) {
				UsbEndpoint ep = intf.getEndpoint(j);
				if (ep.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) {
					continue;
				}
				if (ep.getDirection() == UsbConstants.USB_DIR_OUT) {
					outEndpoint = ep;
				} else {
					inEndpoint = ep;
				}
			}
			if (outEndpoint != null && inEndpoint != null) {
				usbInterface = intf;
				return true;
			}
		}
		return false;
	}

	/**
	 * USBデバイスをオープンし、インタフェースを確保する
	 * 
	 * @return NRet.SUCCESS, ERR_PRTOPEN
	 */
	@Override
	public int open() {
		// Without permission the device is never opened, and findEndpoints() runs only once
		// permission is there.
		if (!manager.hasPermission(device) || !findEndpoints()) {
			return NRet.ERR_PRTOPEN;
		}
		connection = manager.openDevice(device);
		if (connection == null) {
			return NRet.ERR_PRTOPEN;
		}
		// Passing true lets the claim detach a kernel driver that holds the interface.
		if (!connection.claimInterface(usbInterface, true)) {
			close();
			return NRet.ERR_PRTOPEN;
		}
		return NRet.SUCCESS;
	}

	/**
	 * バルクOUTエンドポイントへ送信する
	 * 
	 * @param i_data 送信データ
	 * @return NRet.SUCCESS, ERR_PRTOUTPUT
	 */
	@Override
	public int write(byte[] i_data) {
		int len = connection.bulkTransfer(outEndpoint, i_data, i_data.length, WRITE_TIMEOUT);
		// bulkTransfer returns a negative value on failure or once the 3000 ms timeout passes.
		return (len < 0) ? NRet.ERR_PRTOUTPUT : NRet.SUCCESS;
	}

	/**
	 * バルクINエンドポイントから受信する
	 * 
	 * @param i_buffer 受信先
	 * @param i_timeout タイムアウト（ミリ秒）
	 * @return 受信したバイト数, ERR_PRTINPUT
	 */
	@Override
	public int read(byte[] i_buffer, int i_timeout) {
		UsbRequest request = new UsbRequest();
		try {
			ByteBuffer received = ByteBuffer.wrap(i_buffer);
			// The buffer is wrapped, not copied, so the received bytes land straight in i_buffer
			// and the ByteBuffer position advances by the count received.
			if (!request.initialize(connection, inEndpoint) || !request.queue(received)) {
				return NRet.ERR_PRTINPUT;
			}
			// requestWait returns a completed request or throws TimeoutException after i_timeout
			// ms; if it returns any other request, that counts as a failure.
			if (connection.requestWait(i_timeout) != request) {
				return NRet.ERR_PRTINPUT;
			}
			return (received.position() > 0) ? received.position() : NRet.ERR_PRTINPUT;
		} catch (TimeoutException e) {
			// Cancels the request that is still queued, before the finally block frees it.
			request.cancel();
			return NRet.ERR_PRTINPUT;
		} finally {
			request.close();
		}
	}

	/**
	 * インタフェースを解放し、USBデバイスをクローズする
	 * 
	 * @return void
	 */
	@Override
	public void close() {
		if (connection != null) {
			connection.releaseInterface(usbInterface);
			connection.close();
			connection = null;
		}
	}
}
