/*
 * Keeps one numbered status record, made of a byte buffer and its timestamp in milliseconds. The
 * number is fixed at construction, and clear() sets the buffer back to null and the timestamp back
 * to 0.
 */
package npi.sdk.common;

/**
 * 各種コールのステータス情報クラス
 * 
 */
public class NExData {
	/** ステータス番号 */
	private int numExtendNo;
	/** ステータス情報 */
	private byte[] buffer;
	/** ステータス情報のタイムスタンプ（ミリ秒） */
	private long timeStamp;

	/**
	 * コンストラクタ
	 * 
	 * @param i_extendNo ステータス番号
	 */
	public NExData(int i_extendNo) {
		this.numExtendNo = i_extendNo;
		clear();
	}

	/**
	 * ステータス情報をクリアする
	 * 
	 * @return void
	 */
	public void clear() {
		buffer = null;
		timeStamp = 0;
	}

	/**
	 * ステータス情報を返す
	 * 
	 * @return ステータス情報
	 */
	public byte[] getBuffer() {
		return buffer;
	}

	/**
	 * ステータス情報のコピーを設定する
	 * 
	 * @param i_buffer ステータス情報
	 * @return void
	 */
	public void setBuffer(byte[] i_buffer) {
		// A clone is stored, so later changes to the caller's array never reach the stored data;
		// null stays null.
		buffer = (i_buffer == null) ? null : i_buffer.clone();
	}

	/**
	 * タイムスタンプを返す
	 * 
	 * @return タイムスタンプ（ミリ秒）
	 */
	public long getTimeStamp() {
		return timeStamp;
	}

	/**
	 * タイムスタンプを設定する
	 * 
	 * @param i_timeStamp タイムスタンプ（ミリ秒）
	 * @return void
	 */
	public void setTimeStamp(long i_timeStamp) {
		timeStamp = i_timeStamp;
	}
}
