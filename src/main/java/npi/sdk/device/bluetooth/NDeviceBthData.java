/*
 * Connects to a Bluetooth printer over an RFCOMM socket for the serial port profile UUID. open()
 * must succeed before write() or read() use the socket. read() waits by polling the input stream
 * every 10 ms, and close() closes the socket, ignoring failures.
 */
package npi.sdk.device.bluetooth;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import npi.sdk.common.NRet;
import npi.sdk.device.NDevicePort;

/**
 * Bluetoothのプリンタ情報クラス(RFCOMM接続)
 * 
 */
public class NDeviceBthData implements NDevicePort {
	/** シリアルポートプロファイルのUUID */
	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	/** 受信待ちの間隔（ミリ秒） */
	private static final int POLL_INTERVAL = 10;
	/** Bluetoothデバイス */
	private BluetoothDevice device;
	/** ソケット */
	private BluetoothSocket socket;

	/**
	 * コンストラクタ
	 * 
	 * @param i_device Bluetoothデバイス
	 */
	public NDeviceBthData(BluetoothDevice i_device) {
		this.device = i_device;
	}

	/**
	 * RFCOMMソケットを接続する
	 * 
	 * @return NRet.SUCCESS, ERR_PRTOPEN
	 */
	@Override
	public int open() {
		try {
			socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
			socket.connect();
			return NRet.SUCCESS;
		} catch (IOException e) {
			// Closes the half-made socket, so a failed connect leaves nothing open.
			close();
			return NRet.ERR_PRTOPEN;
		}
	}

	/**
	 * データを送信する
	 * 
	 * @param i_data 送信データ
	 * @return NRet.SUCCESS, ERR_PRTOUTPUT
	 */
	@Override
	public int write(byte[] i_data) {
		try {
			socket.getOutputStream().write(i_data);
			// Flushing pushes the whole request out before the caller starts waiting for the
			// reply.
			socket.getOutputStream().flush();
			return NRet.SUCCESS;
		} catch (IOException e) {
			return NRet.ERR_PRTOUTPUT;
		}
	}

	/**
	 * データを受信する(タイムアウトまで受信を待つ)
	 * 
	 * @param i_buffer 受信先
	 * @param i_timeout タイムアウト（ミリ秒）
	 * @return 受信したバイト数, ERR_PRTINPUT
	 */
	@Override
	public int read(byte[] i_buffer, int i_timeout) {
		long deadline = System.currentTimeMillis() + i_timeout;
		try {
			InputStream in = socket.getInputStream();
			// available() never blocks, so the loop can stop at the deadline; with 2000 ms it
			// checks about every 10 ms, roughly 200 times, before giving ERR_PRTINPUT.
			while (in.available() <= 0) {
				if (System.currentTimeMillis() >= deadline) {
					return NRet.ERR_PRTINPUT;
				}
				Thread.sleep(POLL_INTERVAL);
			}
			// Reads only what is already there, capped at the buffer length, so this read doesn't
			// block, and the count read is returned.
			return in.read(i_buffer, 0, Math.min(in.available(), i_buffer.length));
		} catch (IOException | InterruptedException e) {
			return NRet.ERR_PRTINPUT;
		}
	}

	/**
	 * ソケットをクローズする
	 * 
	 * @return void
	 */
	@Override
	public void close() {
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (IOException e) {
			// クローズの失敗は無視する
		}
	}
}
