package npi.sdk.device;

import npi.sdk.common.NLogWriter;
import npi.sdk.common.NRet;

/**
 * オープンを行うスレッドクラス
 * 
 */
public class NOpenThread extends Thread {
	/** プリンター名 */
	private String prtName;
	/** ログ出力クラス */
	private NLogWriter NLog;
	/** デバイスクラス */
	private NDeviceCtl deviceObj;

	/**
	 * コンストラクタ
	 * 
	 * @param i_prt プリンター名
	 * @param loger ロガークラス
	 * @param deviceObj デバイスクラス
	 */
	public NOpenThread(String i_prt, NLogWriter loger,
			NDeviceCtl deviceObj) {
		this.prtName = i_prt;
		this.NLog = loger;
		this.deviceObj = deviceObj;

		// The result reads OPEN_BEFORE from construction until run sets an error code.
		deviceObj.setOpenResult(i_prt, NRet.OPEN_BEFORE);
	}

	/**
	 * スレッドの実行内容
	 * ポートのオープン、ステータス監視
	 */
	@Override
	public void run() {
		/*
		 * プリンターオープン
		 */
		NCheckStatusThread chkObj = null;
		NLog.func("NOpenPrinter start i_prt:" + prtName);

		/*
		 * オープン処理
		 */
		if (prtName == null || prtName.equals("")) {
			int ret = NRet.ERR_ARGUMENT_01;
			NLog.error("NOpenPrinter error code:" + ret, this.prtName);
			this.deviceObj.setOpenResult(this.prtName, ret);
			this.callback(ret);
		} else {
			int ret = 0;
			if ((ret = this.deviceObj.NOpenPort(this.prtName)) != NRet.SUCCESS) {
				NLog.error("NOpenPrinter error. Result Code:" + ret, this.prtName);
				// The stored open result is updated before the callback (type 5, open) is sent.
				this.deviceObj
						.setOpenResult(this.prtName, ret);
				this.callback(ret);
			} else {
				/*
				 * プリンターステータス初期値取得、チェックスレッド起動
				 */
				chkObj = new NCheckStatusThread(this.deviceObj,
						this.prtName, NLog);
				// Success sends no callback here; the status check thread takes over from this
				// point.
				chkObj.start();
			}
		}
	}

	/**
	 * オープン押下後のコールバック処理
	 * 
	 * @param retCode 結果コード
	 * @return void
	 */
	private void callback(int retCode) {
		// コールバック関数へ戻り値レスポンス(5:オープン)
		if (deviceObj.getCallback() != null) {
			deviceObj.getCallback().onFinished(prtName, 5,
					retCode, 0);
		}
	}
}
