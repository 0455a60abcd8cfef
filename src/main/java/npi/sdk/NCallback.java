package npi.sdk;

/**
 * SDK の呼び出し元が実装するコールバックインタフェース
 * 
 */
public interface NCallback {
	/**
	 * 処理結果を通知する
	 * 
	 * @param i_prtName プリンター名
	 * @param i_type 種別(1:ステータス変化, 5:オープン)
	 * @param i_result1 結果1(1:旧ステータス, 5:結果コード)
	 * @param i_result2 結果2(1:新ステータス, 5:0)
	 * @return void
	 */
	void onFinished(String i_prtName, int i_type, int i_result1, int i_result2);
}
