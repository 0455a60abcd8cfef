/*
 * Holds a print document's job ID, which is set at construction and read back through getJobID.
 */
package npi.sdk.common;

/**
 * 印刷ドキュメントの文書情報クラス
 * 
 */
public class NDocumentData {
	/** ジョブID */
	private int numJobID;

	/**
	 * コンストラクタ
	 * 
	 * @param i_jobID ジョブID
	 */
	public NDocumentData(int i_jobID) {
		this.numJobID = i_jobID;
	}

	/**
	 * ジョブIDを返す
	 * 
	 * @return ジョブID
	 */
	public int getJobID() {
		return numJobID;
	}
}
