/*
 * Connects to a LAN printer over TCP. open() resolves the host name, then connects with a 3000 ms
 * timeout. write() and read() use that socket, and close() closes it, ignoring failures.
 */
package npi.sdk.device.ethernet;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import npi.sdk.common.NRet;
import npi.sdk.device.NDevicePort;

/**
 * Netのプリンタ情報クラス(TCP接続)
 * 
 */
public class NDeviceNetData implements NDevicePort {
	/** 接続タイムアウト（ミリ秒） */
	private static final int CONNECT_TIMEOUT = 3000;
	/** ホスト名 */
	private String strHost;
	/** TCPポート番号 */
	private int numPort;
	/** ソケット */
	private Socket socket;

	/**
	 * コンストラクタ
	 * 
	 * @param i_host ホスト名 または IPアドレス
	 * @param i_port TCPポート番号
	 */
	public NDeviceNetData(String i_host, int i_port) {
		this.strHost = i_host;
		this.numPort = i_port;
	}

	/**
	 * TCP接続をオープンする
	 * 
	 * @return NRet.SUCCESS, ERR_HOSTNAME, ERR_SOCKCONNECT
	 */
	@Override
	public int open() {
		InetAddress address;
		try {
			address = InetAddress.getByName(strHost);
		} catch (UnknownHostException e) {
			// A name that can't be resolved fails here, before any socket is created.
			return NRet.ERR_HOSTNAME;
		}
		socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(address, numPort), CONNECT_TIMEOUT);
		} catch (IOException e) {
			// Closes the unconnected socket before the failure is reported.
			close();
			return NRet.ERR_SOCKCONNECT;
		}
		return NRet.SUCCESS;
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
			return NRet.SUCCESS;
		} catch (IOException e) {
			return NRet.ERR_PRTOUTPUT;
		}
	}

	/**
	 * データを受信する
	 * 
	 * @param i_buffer 受信先
	 * @param i_timeout タイムアウト（ミリ秒）
	 * @return 受信したバイト数, ERR_SOCKRECVTIMEOUT, ERR_SOCKRECV
	 */
	@Override
	public int read(byte[] i_buffer, int i_timeout) {
		try {
			// The timeout is set on every read, so each call waits at most its own i_timeout; past
			// that the read throws SocketTimeoutException, which maps to ERR_SOCKRECVTIMEOUT.
			socket.setSoTimeout(i_timeout);
			int len = socket.getInputStream().read(i_buffer);
			// read() gives -1 once the peer has closed the connection, and that is reported as
			// ERR_SOCKRECV, so a printer that disconnects shows up as a failed read.
			return (len > 0) ? len : NRet.ERR_SOCKRECV;
		} catch (SocketTimeoutException e) {
			return NRet.ERR_SOCKRECVTIMEOUT;
		} catch (IOException e) {
			return NRet.ERR_SOCKRECV;
		}
	}

	/**
	 * TCP接続をクローズする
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
