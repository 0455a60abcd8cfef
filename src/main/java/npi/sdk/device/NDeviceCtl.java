/*
 * Keeps the registered printers by name, plus the one callback, and routes port calls to the
 * connection chosen by each printer's type. Every port method looks the printer up again, so an
 * unknown name gives ERR_PRTINFO_NOTFOUND, or for close does nothing, rather than an exception.
 */
package npi.sdk.device;

import java.util.HashMap;

import npi.sdk.NCallback;
import npi.sdk.common.NRet;

/**
 * プリンターコントロールクラス
 * 
 */
public class NDeviceCtl {
	/** プリンタ名ごとのプリンタ管理情報 */
	private HashMap<String, NDeviceData> deviceMap = new HashMap<String, NDeviceData>();
	/** コールバック情報 */
	private NCallback callback;

	/**
	 * プリンタ管理情報をプリンタ名で登録する
	 * 
	 * @param i_data プリンタ管理情報
	 * @return void
	 */
	public synchronized void addDeviceData(NDeviceData i_data) {
		// A second printer with the same name replaces the first in the map.
		deviceMap.put(i_data.getStrPrinterName(), i_data);
	}

	/**
	 * プリンタ管理情報を返す
	 * 
	 * @param i_prtName プリンター名
	 * @return プリンタ管理情報(未登録はnull)
	 */
	public synchronized NDeviceData getDeviceData(String i_prtName) {
		return deviceMap.get(i_prtName);
	}

	/**
	 * コールバック情報を返す
	 * 
	 * @return コールバック情報
	 */
	public NCallback getCallback() {
		return callback;
	}

	/**
	 * コールバック情報を設定する
	 * 
	 * @param i_callback コールバック情報
	 * @return void
	 */
	public void setCallback(NCallback i_callback) {
		this.callback = i_callback;
	}

	/**
	 * オープン結果をプリンタ管理情報に設定する
	 * 
	 * @param i_prtName プリンター名
	 * @param i_result オープン結果
	 * @return void
	 */
	public void setOpenResult(String i_prtName, int i_result) {
		// An unregistered name is ignored, so the result is not stored anywhere.
		NDeviceData data = getDeviceData(i_prtName);
		if (data != null) {
			data.setOpenStatus(i_result);
		}
	}

	/**
	 * 接続方法(1:USB,2:Bluetooth,4:LAN)に応じた接続を返す
	 * 
	 * @param i_prtName プリンター名
	 * @return 接続(プリンタが無い場合はnull)
	 */
	private NDevicePort getPort(String i_prtName) {
		NDeviceData data = getDeviceData(i_prtName);
		if (data == null) {
			return null;
		}
		// Type 1 picks the USB connection, 2 Bluetooth and 4 LAN; any other type gives null, which
		// the port methods report as ERR_PRTINFO_NOTFOUND.
		switch (data.getNumType()) {
		case 1:
			return data.getUSBData();
		case 2:
			return data.getBthData();
		case 4:
			return data.getNetData();
		default:
			return null;
		}
	}

	/**
	 * プリンタのポートをオープンする
	 * 
	 * @param i_prtName プリンター名
	 * @return NRet.SUCCESS または エラーコード
	 */
	public int NOpenPort(String i_prtName) {
		NDevicePort port = getPort(i_prtName);
		return (port == null) ? NRet.ERR_PRTINFO_NOTFOUND : port.open();
	}

	/**
	 * プリンタのポートへ書き込む
	 * 
	 * @param i_prtName プリンター名
	 * @param i_data 書き込むデータ
	 * @return NRet.SUCCESS または エラーコード
	 */
	public int NWritePort(String i_prtName, byte[] i_data) {
		NDevicePort port = getPort(i_prtName);
		return (port == null) ? NRet.ERR_PRTINFO_NOTFOUND : port.write(i_data);
	}

	/**
	 * プリンタのポートから読み込む
	 * 
	 * @param i_prtName プリンター名
	 * @param i_buffer 読込み先
	 * @param i_timeout タイムアウト（ミリ秒）
	 * @return 読み込んだバイト数 または エラーコード(負の値)
	 */
	public int NReadPort(String i_prtName, byte[] i_buffer, int i_timeout) {
		NDevicePort port = getPort(i_prtName);
		// The port's result is passed through unchanged: a positive byte count on success, a
		// negative code otherwise.
		return (port == null) ? NRet.ERR_PRTINFO_NOTFOUND : port.read(i_buffer, i_timeout);
	}

	/**
	 * プリンタのポートをクローズする
	 * 
	 * @param i_prtName プリンター名
	 * @return void
	 */
	public void NClosePort(String i_prtName) {
		NDevicePort port = getPort(i_prtName);
		if (port != null) {
			port.close();
		}
	}
}
