package npi.sdk.device;

/**
 * プリンタへの接続(USB, Bluetooth, LAN)の共通インタフェース
 * 
 */
public interface NDevicePort {
	/**
	 * ポートをオープンする
	 * 
	 * @return NRet.SUCCESS または エラーコード
	 */
	int open();

	/**
	 * データを書き込む
	 * 
	 * @param i_data 書き込むデータ
	 * @return NRet.SUCCESS または エラーコード
	 */
	int write(byte[] i_data);

	/**
	 * データを読み込む
	 * 
	 * @param i_buffer 読込み先
	 * @param i_timeout タイムアウト（ミリ秒）
	 * @return 読み込んだバイト数 または エラーコード(負の値)
	 */
	int read(byte[] i_buffer, int i_timeout);

	/**
	 * ポートをクローズする
	 * 
	 * @return void
	 */
	void close();
}
