package npi.sdk.device;

import java.util.LinkedList;

import npi.sdk.NCallback;
import npi.sdk.common.NDocumentData;
import npi.sdk.common.NExDataArray;
import npi.sdk.common.NLogWriter;
import npi.sdk.common.NRet;
import npi.sdk.data.NBoolean;
import npi.sdk.device.bluetooth.NDeviceBthData;
import npi.sdk.device.ethernet.NDeviceNetData;
import npi.sdk.device.usb.NDeviceUSBData;

/**
 * プリンタ管理情報クラス
 * 
 */
public class NDeviceData {
	/** プリンタ名 */
	private String strPrinterName;
	/** 接続方法(1:USB. 2:Bluetooth. 4:Ethernet) */
	private int numType;
	/** プリンタステータス(チェックエラー:0xFF) */
	private int numStatus;
	/** 各種コールからステータスを管理するクラス */
	private NExDataArray extendInfArray;

	/** プリンタオープンスレッドが終了したかチェックするフラグ */
	private boolean flgOpen;
	/** スレッドにより送信されるデータを蓄積するキュー */
	private LinkedList<NSendData> sendQueue;
	/** スレッドにより送信されるデータを蓄積するキュー(UDP用) */
	private LinkedList<NSendData> udpQueue;
	/** true:プリンタに接続できている, false:プリンタに接続できていない */
	private boolean flgOnline;
	/** スレッドを保持し、コールと排他する */
	private boolean flgStop;
	/** usbのプリンタ情報 */
	private NDeviceUSBData usbData;
	/** bluetoothのプリンタ情報 */
	private NDeviceBthData bthData;
	/** Netのプリンタ情報 */
	private NDeviceNetData netData;
	/** ログ出力クラス */
	private NLogWriter NLog;
	/** True:プリントリトライを試行しているか */
	private boolean flgRetry;
	/** プリントリトライ開始時間 */
	private long retryStartTime;
	/** 印刷ドキュメントの文書情報 */
	private NDocumentData docData;
	/** ドキュメント単位で印刷をする場合のロック用オブジェクト */
	private Object syncDocObj;
	/** リストへの書込み排他オブジェクト */
	private Object jobLock;
	/** ジョブ管理番号 */
	private int numJobID;

	/** プリンターコントロールクラス */
	private NDeviceCtl devCtl;
	/** プリンタオープンステータス */
	private int numOpenStatus;

	/**
	 * コンストラクタ
	 * 
	 * @param NLog ログ出力クラス
	 * @param devCtl プリンターコントロールクラス
	 */
	public NDeviceData(NLogWriter NLog, NDeviceCtl devCtl) {
		this.NLog = NLog;
		this.devCtl = devCtl;

		// プリンター情報の初期化
		numType = 0;
		strPrinterName = null;
		// 255 is the 0xFF check-error value. The first status that differs from it is logged and
		// reported with 255 as the old status.
		numStatus = 255;

		// その他ステータス情報の初期化
		extendInfArray = new NExDataArray();

		// オープンスレッド動作中チェックフラグ
		flgOpen = false;
		// 送信キューの初期化
		sendQueue = new LinkedList<NSendData>();
		// 送信キュー(UDP用)の初期化
		udpQueue = new LinkedList<NSendData>();
		// オンラインフラグ
		flgOnline = false;
		// 初期化スレッドを保持し、コールと排他
		flgStop = false;

		// USBプリンター情報の初期化
		usbData = null;
		// Bluetoothプリンター情報の初期化
		bthData = null;
		// Netプリンター情報の初期化
		netData = null;

		// リトライ状態デフォルト値
		flgRetry = false;
		// リトライ開始時間デフォルト値
		retryStartTime = 0;

		// 印刷ドキュメントデフォルト値
		docData = null;
		// 印刷ドキュメント単位ロックオブジェクト
		syncDocObj = new Object();
		// ジョブIDの初期値
		numJobID = 1;

		jobLock = new Object();

		// NOpenThread sets the same value again when it is created.
		numOpenStatus = NRet.OPEN_BEFORE;	//オープン前
	}

	/**
	 * オープン結果を返す
	 * 
	 * @return オープンステータス
	 */
	public int getOpenStatus() {
		return numOpenStatus;
	}
	/**
	 * オープン結果を設定する
	 * 
	 * @param i_status 設定するステータス
	 */
	public void setOpenStatus(int i_status) {
		numOpenStatus = i_status;
	}

	/**
	 * UDPキューを返す
	 * 
	 * @return UDPキュー
	 */
	public LinkedList<NSendData> getUDPQueue() {
		// Returns the live list, not a copy, so every change a caller makes goes straight into the
		// queue.
		return udpQueue;
	}
	
	/**
	 * ジョブIDを返す
	 * 
	 * @return ジョブID
	 */
	public int getJobID() {
		// While a document is active, its ID is returned and the shared counter does not move.
		if (getDocData() != null) {
			return getDocData().getJobID();
		} else {
			// The counter is advanced before it is returned, so the first call returns 2. After
			// 99999 it wraps to 1, keeping IDs in 1 to 99999.
			synchronized (jobLock) {
				// リストの書き込みロック
				if (numJobID >= 99999) {
                    numJobID = 1;
                } else {
                    numJobID += 1;
                }
				return numJobID;
			}
		}
	}
	
	/**
	 * ドキュメント単位の印字同期用オブジェクトを返却する
	 * 
	 * @return
	 */
	public Object getSyncDocObj() {
		return syncDocObj;
	}

	/**
	 * 処理対象の印刷ドキュメント単位の印字同期用オブジェクトを設定する
	 * 
	 * @param syncObj ドキュメント単位の印字同期用オブジェクト
	 * @return void
	 */
	public void setSyncDocObj(Object syncObj) {
		// Threads already synchronized on the previous object keep holding it. Only later callers
		// of getSyncDocObj get the new one.
		this.syncDocObj = syncObj;
	}

	/**
	 * 処理対象の印刷ドキュメントデータを返却する
	 * 
	 * @return
	 */
	public NDocumentData getDocData() {
		return docData;
	}

	/**
	 * 処理対象の印刷ドキュメントデータを設定する
	 * 
	 * @param docData 処理対象の印刷ドキュメントデータ
	 * @return
	 */
	public void setDocData(NDocumentData docData) {
		this.docData = docData;
	}

	/**
	 * True:プリントリトライ中かを返す
	 * 
	 * @return True:リトライ中, False:プリントリトライ中ではない
	 */
	public boolean isFlgRetry() {
		return flgRetry;
	}

	/**
	 * True:プリントリトライ中かを設定する
	 * 
	 * @param flgRetry
	 *            True:リトライ中, False:プリントリトライ中ではない
	 * @return
	 */
	public void setFlgRetry(boolean flgRetry) {
		this.flgRetry = flgRetry;
	}

	/**
	 * プリントリトライ開始時間を返す
	 * 
	 * @return プリントリトライ開始時間
	 */
	public long getRetryStartTime() {
		return retryStartTime;
	}

	/**
	 * プリントリトライ開始時間を設定する
	 * 
	 * @param retryStartTime
	 *            プリントリトライ開始時間
	 * @return
	 */
	public void setRetryStartTime(long retryStartTime) {
		this.retryStartTime = retryStartTime;
	}

	/**
	 * 各種コールからステータスを管理するクラスを設定する
	 * 
	 * @param extendInfArray 各種コールからステータスを管理するクラス
	 * @return
	 */
	public void setExtendInfArray(NExDataArray extendInfArray) {
		this.extendInfArray = extendInfArray;
	}

	/**
	 * 各種コールからステータスを返却する
	 * 
	 * @return 各種コールからステータスを管理するクラス
	 */
	public NExDataArray getExtendInfArray() {
		return extendInfArray;
	}

	/**
	 * True:オンラインかを返す
	 * 
	 * @return True:オンライン, False:オフライン
	 */
	public boolean isFlgOnline() {
		return flgOnline;
	}

	/**
	 * True:オンランかを設定する
	 * 
	 * @param flgOnline
	 *            True:オンライン, False:オフライン
	 * @return
	 */
	public void setFlgOnline(boolean flgOnline) {
		this.flgOnline = flgOnline;
	}

	/**
	 * プリンターコントロールクラスを返す
	 * 
	 * @return プリンターコントロールクラス
	 */
	public NDeviceCtl getDeviceCtl() {
		return this.devCtl;
	}

	/**
	 * USBのプリンタ情報を設定する。
	 * 
	 * @param usbData USBのプリンタ情報
	 * @return void
	 */
	public void setUSBData(NDeviceUSBData usbData) {
		// タイプをセット(1:USB, 2:Bluetooth, 4:TCPIP)
		this.numType = 1;
		// Only numType and usbData change. Bluetooth and network data set earlier are left in
		// place.
		this.usbData = usbData;
	}

	/**
	 * Bluetoothプリンタ情報を設定する
	 * 
	 * @param bthData Bluetoothプリンタ情報
	 * @return void
	 */
	public void setBthData(NDeviceBthData bthData) {
		// タイプをセット(1:USB, 2:Bluetooth, 4:TCPIP)
		this.numType = 2;
		this.bthData = bthData;
	}

	/**
	 * Netのプリンタ情報を設定する
	 * 
	 * @param netData Netのプリンタ情報
	 * @return void
	 */
	public void setNetData(NDeviceNetData netData) {
		// タイプをセット(1:USB, 2:Bluetooth, 4:TCPIP)
		this.numType = 4;
		this.netData = netData;
	}

	/**
	 * ログ出力クラスを返す
	 * 
	 * @return ログ出力クラス
	 */
	public NLogWriter getLogWriter() {
		return this.NLog;
	}

	/**
	 * USBのプリンタ情報を返す
	 * 
	 * @return USBのプリンタ情報
	 */
	public NDeviceUSBData getUSBData() {
		return this.usbData;
	}

	/**
	 * Bluetoothのプリンタ情報を返す
	 * 
	 * @return Bluetoothのプリンタ情報
	 */
	public NDeviceBthData getBthData() {
		return this.bthData;
	}

	/**
	 * Netのプリンタ情報を返す
	 * 
	 * @return Netのプリンタ情報
	 */
	public NDeviceNetData getNetData() {
		return this.netData;
	}

	/** true:送信リトライ停止 */
	private NBoolean flgSendRetry;

	/**
	 * true:送信リトライ停止を返す(TCPIP)
	 * 
	 * @return true:送信リトライ停止
	 */
	public NBoolean getFlgSendRetry() {
		// Null until setFlgSendRetry is called, because the constructor does not set it.
		return flgSendRetry;
	}

	/**
	 * true:送信リトライ停止を設定する(TCPIP)
	 * 
	 * @param flg true:送信リトライ停止
	 * @return void
	 */
	public void setFlgSendRetry(NBoolean flg) {
		this.flgSendRetry = flg;
	}

	/**
	 * True:スレッド停止かを返す
	 * 
	 * @return True:スレッド停止, False:スレッド動作中
	 */
	public boolean isFlgStop() {
		return flgStop;
	}

	/**
	 * True:スレッド停止を設定する
	 * 
	 * @param flgStop True:スレッド停止, False:スレッド動作中
	 * @return void
	 */
	public void setFlgStop(boolean flgStop) {
		this.flgStop = flgStop;
	}

	/**
	 * プリンタオープンスレッドが終了したかをチェックするフラグを返す
	 * 
	 * @return True:スレッド停止終了, False:スレッド動作中
	 */
	public boolean isFlgOpen() {
		return flgOpen;
	}

	/**
	 * プリンターオープンスレッドが終了したかをチェックするフラグを設定する
	 * 
	 * @param flgOpen True:スレッド停止終了, False:スレッド動作中
	 * @return void
	 */
	public void setFlgOpen(boolean flgOpen) {
		this.flgOpen = flgOpen;
	}

	/**
	 * 接続方法(1:USB,2:Bluetooth,4:LAN)を返す
	 * 
	 * @return 接続方法(1:USB,2:Bluetooth,4:LAN)
	 */
	public int getNumType() {
		return numType;
	}

	/**
	 * 接続方法(1:USB,2:Bluetooth,4:LAN)を設定する
	 * 
	 * @param numType 接続方法(1:USB,2:Bluetooth,4:LAN)
	 * @return void
	 */
	public void setNumType(int numType) {
		this.numType = numType;
	}

	/**
	 * プリント名を返す
	 * 
	 * @return プリント名
	 */
	public String getStrPrinterName() {
		return strPrinterName;
	}

	/**
	 * プリント名を設定する
	 * 
	 * @param strPrinterName プリント名
	 * @return void
	 */
	public void setStrPrinterName(String strPrinterName) {
		this.strPrinterName = strPrinterName;
	}

	/**
	 * プリントステータスを返す
	 * 
	 * @return プリントステータス
	 */
	public int getStatus() {
		return numStatus;
	}

	/**
	 * プリントステータスを設定する
	 * 
	 * @param numStatus プリントステータス
	 * @return void
	 */
	public void setStatus(int numStatus) {
		//現在のステータスと異なる場合にログ出力を行う
		if (this.numStatus != numStatus) {

			// The log and callback fire only on a change. Setting the same value again is silent.
			NLog.status("Printer status changed. ", numStatus, strPrinterName);
			
			//現在のステータスと異なる場合にコールバックを行う(旧ステータス、新ステータス)
			if (getCallback() != null) {
				// This must run before the assignment below, which overwrites this.numStatus. The
				// old value would otherwise be lost. Callback type 1 is the status change.
				getCallback().onFinished(strPrinterName, 1, this.numStatus, numStatus);
			}
		}
		this.numStatus = numStatus;
	}

	/**
	 * コールバック情報を返す
	 * 
	 * @return コールバック情報
	 */
	public NCallback getCallback() {
		// Read from devCtl on every call, so a callback set on devCtl later is still used. devCtl
		// must not be null.
		return devCtl.getCallback();
	}

	/**
	 * 送信キューを返す
	 * 
	 * @return 送信キュー
	 */
	public LinkedList<NSendData> getSendQueue() {
		return sendQueue;
	}
}
