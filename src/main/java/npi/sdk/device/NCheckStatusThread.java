/*
 * Runs for one printer whose port is already open. The first status request decides the open
 * result, which is stored through NDeviceCtl.setOpenResult and reported as a type-5 callback. The
 * thread then polls the status every 500 ms into the printer's NDeviceData until the stop flag is
 * set or the thread is interrupted, and closes the port on every exit.
 */
package npi.sdk.device;

import npi.sdk.common.NLogWriter;
import npi.sdk.common.NRet;

/**
 * プリンタのステータスを監視するスレッドクラス
 * 
 */
public class NCheckStatusThread extends Thread {
	/** ステータス応答のタイムアウト（ミリ秒） */
	public static final int TIMEOUT = 2000;
	/** ステータス確認の間隔（ミリ秒） */
	private static final int INTERVAL = 500;
	/** ステータス要求コマンド */
	private static final byte[] STATUS_REQUEST = { 0x10, 0x04, 0x01 };
	/** チェックエラーのステータス */
	private static final int STATUS_ERROR = 0xFF;

	/** デバイスクラス */
	private NDeviceCtl deviceObj;
	/** プリンター名 */
	private String prtName;
	/** ログ出力クラス */
	private NLogWriter NLog;

	/**
	 * コンストラクタ
	 * 
	 * @param deviceObj デバイスクラス
	 * @param i_prt プリンター名
	 * @param loger ロガークラス
	 */
	public NCheckStatusThread(NDeviceCtl deviceObj, String i_prt, NLogWriter loger) {
		this.deviceObj = deviceObj;
		this.prtName = i_prt;
		this.NLog = loger;
	}

	/**
	 * スレッドの実行内容
	 * オープン結果の通知、ステータス監視
	 */
	@Override
	public void run() {
		NDeviceData data = deviceObj.getDeviceData(prtName);
		int status = requestStatus();
		// A negative value means the write failed or no byte arrived within TIMEOUT, so the open
		// is reported as a status timeout and the port is closed.
		if (status < 0) {
			// 最初の応答が無い場合はオープン失敗
			NLog.error("NOpenPrinter error. Result Code:" + NRet.ERR_STATUSTIMEOUT, prtName);
			deviceObj.setOpenResult(prtName, NRet.ERR_STATUSTIMEOUT);
			callback(NRet.ERR_STATUSTIMEOUT);
			deviceObj.NClosePort(prtName);
			return;
		}
		deviceObj.setOpenResult(prtName, NRet.SUCCESS);
		callback(NRet.SUCCESS);

		// 停止されるまでステータスを監視する
		while (true) {
			data.setFlgOnline(status >= 0);
			data.setStatus(status >= 0 ? status : STATUS_ERROR);
			try {
				Thread.sleep(INTERVAL);
			} catch (InterruptedException e) {
				break;
			}
			// The stop flag is checked only after the sleep, so a stop set during a status read
			// waits out that read and one more sleep, up to 2000 + 500 ms.
			if (data.isFlgStop()) {
				break;
			}
			status = requestStatus();
		}
		deviceObj.NClosePort(prtName);
	}

	/**
	 * プリンタへステータスを要求し、応答を受け取る
	 * 
	 * @return ステータス(0-255) または エラーコード(負の値)
	 */
	private int requestStatus() {
		int ret = deviceObj.NWritePort(prtName, STATUS_REQUEST);
		if (ret != NRet.SUCCESS) {
			return ret;
		}
		byte[] reply = new byte[1];
		ret = deviceObj.NReadPort(prtName, reply, TIMEOUT);
		// Masking with 0xFF turns the signed byte into 0-255 (byte 0x92 gives 146), so real
		// statuses never collide with the negative read error codes.
		return (ret > 0) ? (reply[0] & 0xFF) : ret;
	}

	/**
	 * オープン結果のコールバック処理
	 * 
	 * @param retCode 結果コード
	 * @return void
	 */
	private void callback(int retCode) {
		// コールバック関数へ戻り値レスポンス(5:オープン)
		if (deviceObj.getCallback() != null) {
			deviceObj.getCallback().onFinished(prtName, 5, retCode, 0);
		}
	}
}
