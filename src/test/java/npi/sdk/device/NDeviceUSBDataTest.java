/*
 * Opens a USB printer under Robolectric. setUp builds a device with one printer interface holding
 * a bulk OUT and a bulk IN endpoint, and registers it as USB1. One test grants permission, plays
 * the printer on the connection the SDK opens, and expects a successful open and then a status
 * change; the other withholds permission and expects ERR_PRTOPEN.
 */
package npi.sdk.device;

import static org.robolectric.Shadows.shadowOf;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;
import npi.sdk.common.NLogWriter;
import npi.sdk.common.NRet;
import npi.sdk.device.usb.NDeviceUSBData;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

@RunWith(RobolectricTestRunner.class)
public class NDeviceUSBDataTest {
	private final NLogWriter log = new NLogWriter();
	private final NDeviceCtl ctl = new NDeviceCtl();
	private final CallbackRecorder calls = new CallbackRecorder();
	/** SDK が開いた接続 */
	private final CompletableFuture<UsbDeviceConnection> opened = new CompletableFuture<UsbDeviceConnection>();
	private UsbManager manager;
	private UsbDevice device;
	private NDeviceData data;

	@Before
	public void setUp() {
		// Robolectric の UsbManager を使い、SDK が開いた接続を記録する
		manager = new UsbManager(RuntimeEnvironment.getApplication(), null) {
			@Override
			public UsbDeviceConnection openDevice(UsbDevice i_device) {
				UsbDeviceConnection connection = super.openDevice(i_device);
				opened.complete(connection);
				return connection;
			}
		};
		UsbInterface printerInterface = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
		// Bit 0x80 of an endpoint address marks IN, so 0x01 is the bulk OUT endpoint and 0x81 the
		// bulk IN endpoint that findEndpoints() pairs up.
		printerInterface.setEndpoints(new Parcelable[] {
				new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
				new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0) });
		UsbConfiguration configuration = new UsbConfiguration(1, "config", 0, 0);
		configuration.setInterfaces(new Parcelable[] { printerInterface });
		device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x1234, 0x5678, 0, 0, 0, "maker", "printer", "1.0",
				new UsbConfiguration[] { configuration }, "SN1", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
					@Override
					public String getSerial(String i_packageName) {
						return "SN1";
					}
				});
		ctl.setCallback(calls);
		data = new NDeviceData(log, ctl);
		data.setStrPrinterName("USB1");
		data.setUSBData(new NDeviceUSBData(manager, device));
		ctl.addDeviceData(data);
	}

	@Test
	public void opensUsbPrinter() throws Exception {
		// true grants permission for the device, which NDeviceUSBData.open() checks first.
		shadowOf(manager).addOrUpdateUsbDevice(device, true);
		Thread printer = new Thread(() -> {
			byte[] request = new byte[3];
			try {
				// Blocks up to 5 seconds for the SDK's openDevice call before it touches the
				// connection.
				ShadowUsbDeviceConnection connection = shadowOf(opened.get(5, TimeUnit.SECONDS));
				// SDK がインタフェースを確保するのを待つ
				Thread.sleep(200);
				// Each bulk OUT transfer the SDK makes shows up on this stream.
				DataInputStream requests = new DataInputStream(connection.getOutgoingDataStream());
				while (true) {
					requests.readFully(request);
					if (Arrays.equals(request, new byte[] { 0x10, 0x04, 0x01 })) {
						// 0x12 becomes the single status byte that the SDK's read() receives.
						replyWhenRequestQueued(connection, 0x12);
					}
				}
			} catch (Exception e) {
				// 接続終了
			}
		});
		printer.setDaemon(true);
		printer.start();

		new NOpenThread("USB1", log, ctl).start();
		calls.expect("USB1", 5, NRet.SUCCESS, 0);
		// Expected as a type-1 change from 255 to 0x12 once the monitor has polled.
		calls.expect("USB1", 1, 255, 0x12);
		data.setFlgStop(true);
	}

	/**
	 * SDK の UsbRequest が IN エンドポイントで初期化されるまで待って応答する
	 */
	private static void replyWhenRequestQueued(ShadowUsbDeviceConnection i_connection, int i_status)
			throws InterruptedException {
		// writeIncomingData throws IllegalStateException until the SDK's request is ready, so the
		// write is retried every 5 ms until it goes through.
		while (true) {
			try {
				i_connection.writeIncomingData(new byte[] { (byte) i_status });
				return;
			} catch (IllegalStateException e) {
				Thread.sleep(5);
			}
		}
	}

	@Test
	public void withoutPermissionGivesPrtOpen() throws Exception {
		// false leaves out the permission, so open() returns ERR_PRTOPEN before it opens the
		// device.
		shadowOf(manager).addOrUpdateUsbDevice(device, false);
		new NOpenThread("USB1", log, ctl).start();
		calls.expect("USB1", 5, NRet.ERR_PRTOPEN, 0);
	}
}
