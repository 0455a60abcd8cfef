package npi.sdk.common;

import android.util.SparseArray;

/**
 * 各種コールからステータスを管理するクラス
 *
 */
public class NExDataArray {
	/** オブジェクトロック */
	public Object objLock = new Object();
	/** ステータスデータ */
	private SparseArray<NExData> dataArray = new SparseArray<NExData>();
	
	/**
	 * 各種コールからステータスを管理するクラス
	 */
	public NExDataArray() {
		// ステータス情報の分だけループを行う
		for (int extendNo = 1; extendNo <= 40; extendNo++) {
			// Keys run 1 to 40 and never change after this, so a number from 1 to 40 always maps
			// to an entry.
			NExData dataInfo = new NExData(extendNo);
			dataArray.put(extendNo, dataInfo);
		}
	}
	
	/**
	 * ステータス情報のクリアを行う
	 * @return void
	 */
	public void clear() {
		NExData dataInfo = null;
		// ステータス情報の分だけループを行う
		for (int extendNo = 1; extendNo <= 40; extendNo++) {
			// ステータス情報を取得する
			if ((dataInfo = dataArray.get(extendNo)) != null) {
				// ステータス情報クリアを行う
				dataInfo.clear();
			}
		}
	}
	
	/**
	 * ステータス情報を取得する
	 * @param extendNo 取得するステータス番号
	 * @return ステータス情報(NExData)
	 */
	public NExData getData(int extendNo) {
		// Numbers above the entry count (40) return null. Zero and negative numbers pass this
		// check, and get then returns null because no such key exists.
		if (dataArray.size() < extendNo) {
			return null;
		}
		return dataArray.get(extendNo);
	}

	/**
	 * ステータス情報を設定する
	 * @param extendNo 取得するステータス番号
	 * @param iBuffer ステータス情報
	 * @param iTimeStamp ステータス情報のタイムスタンプ（ミリ秒）
	 * @return true:正常終了
	 */
	public boolean setData(int extendNo, byte[] iBuffer, long iTimeStamp) {
		NExData dataInfo = null;
		// GetStatus番号よりステータス情報を取得する
		if ((dataInfo = getData(extendNo)) == null) {
			return false;
		}

		// Buffer and timestamp are set under one lock, so a reader holding objLock never sees a
		// new buffer paired with the old timestamp.
		synchronized (objLock) {
			// ステータス情報をコピーする
			dataInfo.setBuffer(iBuffer);
			// ステータス情報のタイムスタンプを設定する
			dataInfo.setTimeStamp(iTimeStamp);
		}

		return true;
	}
}
