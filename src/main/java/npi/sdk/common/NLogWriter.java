/*
 * Writes SDK log lines to Android's Log under one tag: calls at debug level, errors at error level
 * and statuses at info level, with errors and statuses prefixed by the printer name in brackets.
 */
package npi.sdk.common;

import android.util.Log;

/**
 * ログ出力クラス
 * 
 */
public class NLogWriter {
	/** ログのタグ */
	private static final String TAG = "npi.sdk";

	/**
	 * 関数の呼び出しを出力する
	 * 
	 * @param i_msg メッセージ
	 * @return void
	 */
	public void func(String i_msg) {
		Log.d(TAG, i_msg);
	}

	/**
	 * エラーを出力する
	 * 
	 * @param i_msg メッセージ
	 * @param i_prtName プリンター名
	 * @return void
	 */
	public void error(String i_msg, String i_prtName) {
		Log.e(TAG, "[" + i_prtName + "] " + i_msg);
	}

	/**
	 * ステータスを出力する
	 * 
	 * @param i_msg メッセージ
	 * @param i_status ステータス
	 * @param i_prtName プリンター名
	 * @return void
	 */
	public void status(String i_msg, int i_status, String i_prtName) {
		Log.i(TAG, "[" + i_prtName + "] " + i_msg + "status:" + i_status);
	}
}
