/*
 * Defines the integer result codes that the SDK's calls return. SUCCESS is 0, 1 and 2 are
 * warnings, and 100 to 103 describe open and USB-permission states. Negative values are errors
 * grouped by area in bands of ten, such as -8x for firmware download, -9x for arguments, -10x and
 * -11x for network, -13x for printer info and -20x for MNT. NOpenThread stores OPEN_BEFORE through
 * setOpenResult when it is built, matching NDeviceData's initial open status. A failed open stores
 * the error code, then passes it as the callback's third argument with type 5, so renumbering a
 * constant changes what those receivers see.
 */
package npi.sdk.common;

/**
 * 戻りエラーコードクラス
 * 
 */
public class NRet {
	/** 正常終了 */
	public static final int SUCCESS = 0;
	/** 警告（ポートが既にオープンされている） */
	public static final int WRN_PRTALREADYOPEN = 1;
	/** 警告（ドキュメントが存在しない） */
    public static final int WRN_NOTEXISTDOC = 2;
	/** Open前 */
	public static final int OPEN_BEFORE = 100;
	/** USBデバイスまで結線されているUSBアクセス権限が中途半端だけ付与されている */
	public static final int USBAUTHORITY_MID = 101;
	/** USBアクセス権限を付与されている状態 */
	public static final int USBAUTHORITY_OK = 102;
	/** USB ステータス チェック */
	public static final int USBAUTHORITY_NG = 103;
//　以降はユーザが対応できない状態
	/** デバイスオープンに失敗 */
	public static final int ERR_PRTOPEN = -2;
	/** デバイスのステータスがオフライン */
	public static final int ERR_OFFLINE = -5;
	/** プリンタがクローズされていない */
	public static final int ERR_PRTCLOSE = -6;
	/** プリンタステータス取得失敗 */
	public static final int ERR_STATUSTIMEOUT = -7;
	/** Bluetooth接続中にアンペア接続を失敗 */
	public static final int ERR_BTPAIRING = -8;
	/** ファイルのオープンに失敗 */
	public static final int ERR_FILEOPEN = -10;
	/** デバイスへの書き込みに失敗 */
	public static final int ERR_PRTOUTPUT = -13;
	/** デバイスからの読込みに失敗 */
	public static final int ERR_PRTINPUT = -14;
	/** 印字データのキャラクタセットの変換に失敗 */
	public static final int ERR_CHARSET = -15;
	/** ジョブ不正 */
	public static final int ERR_PRTILLEGAL = -16;
	/** デバイスのハンドルが無効 */
	public static final int ERR_NOHANDLE = -22;
	/** リソース不足 */
	public static final int ERR_LACKRESOURCE = -31;
	/** その機能は現在非サポート */
	public static final int ERR_NOTSUPPORTED = -40;
	/** ビットマップファイルのロードに失敗 */
	public static final int ERR_LOADFROMFILE = -50;
	/** 指定したイメージファイルは画像サイズを超えている */
	public static final int ERR_IMAGESIZE = -51;
	/** ビットマップの設定が不正 */
	public static final int ERR_LOADBITMAP = -52;
	/** ファイルからプリントするILLEGAL_ARGUMENTファイルがない */
	public static final int ERR_LOADFROMFILE2 = -53;
	/** リセットコマンドの送信に失敗 */
	public static final int ERR_RESETPRINTER = -60;
	/** ドキュメントの開始に失敗 */
	public static final int ERR_STARTDOC = -70;
	/** スタートドキュメントが呼ばれていない */
	public static final int ERR_DOCNOTSTARTED = -71;
	/** ドキュメントは既に開始している */
	public static final int ERR_ALREADYSTARTDOC = -72;
	/** fwfファイルの不正 */
	public static final int ERR_FWFFILE = -80;
	/** fwfファイルのチェックサムエラー */
	public static final int ERR_FWF_CHECKSUM = -81;
	/** ファームウェアダウンロードのプログレスチェックタイムアウト */
	public static final int ERR_FWDL_TIMEOUT = -82;
	/** ファームウェアダウンロードのオペレーションコードのチェックタイムアウト */
	public static final int ERR_FWCHK_TIMEOUT = -83;
	/** ファームウェアダウンロード中にエラー */
	public static final int ERR_FWDL_FOUNDERROR = -84;
	/** オペレーションコードチェック時にエラー */
	public static final int ERR_FWCHK_OTHER = -85;
	/** 不正引数 */
    public static final int ERR_ARGUMENT = -90;
    /**
     * Reported by NOpenThread.run when the printer name is null or empty. It is logged, stored
     * with setOpenResult and handed to the type-5 open callback as the result code, so no port
     * open is attempted for that name.
     */
    public static final int ERR_ARGUMENT_01 = -91;
    /**
     * The numbered argument codes step down by one from -91, so ERR_ARGUMENT_0n equals -90 minus
     * n; for example, ERR_ARGUMENT_05 is -90 - 5 = -95.
     */
    public static final int ERR_ARGUMENT_02 = -92;
    public static final int ERR_ARGUMENT_03 = -93;
    public static final int ERR_ARGUMENT_04 = -94;
    public static final int ERR_ARGUMENT_05 = -95;
    public static final int ERR_ARGUMENT_06 = -96;
    public static final int ERR_ARGUMENT_07 = -97;
    public static final int ERR_ARGUMENT_08 = -98;
    /**
     * At -99 this fills the last slot of the -9x band. No constant here takes -100 and
     * ERR_SOCKET_INI starts at -101, so the numbered series cannot grow past -100 without
     * overlapping the socket codes.
     */
    public static final int ERR_ARGUMENT_09 = -99;
	/** if Netのソケット生成失敗 */
	public static final int ERR_SOCKET_INI = -101;
	/** ネットワークへの接続 waitfor_udpがFALSEならエラーにする。*/
	public static final int ERR_SOCKET = -102;
	/** ＵＴＦ－８からＵＮＩＣＯＤＥへの変換で失敗 */
	public static final int ERR_ASCIICONVERT1 = -103;
	/** ＵＮＩＣＯＤＥからＵＴＦ－８への変換で失敗 */
	public static final int ERR_ASCIICONVERT2 = -104;
	/** IF Netソケットコネクトのエラー（TCP）*/
	public static final int ERR_SOCKCONNECT = -105;
	/** WSAENOTCONN */
	public static final int ERR_WSAENOTCONN = -106;
	/** IF Netのソケットセンドエラー（タイムアウト）*/
	public static final int ERR_SOCKSENDTIMEOUT = -107;
	/** IF Netのソケットレシーブエラー */
	public static final int ERR_SOCKRECV = -108;
	/** IF Netのソケットレシーブエラー（タイムアウト）*/
	public static final int ERR_SOCKRECVTIMEOUT = -109;
	/** ドメイン名からIPアドレス検索に失敗 */
	public static final int ERR_HOSTNAME = -110;
	/** UDPスレッドは既に開始 */
	public static final int ERR_UDPTHREADSTARTED = -111;
	/** UDPスレッドは既に停止 */
	public static final int ERR_UDPTHREADSTOPPED = -112;
	/** UDPスレッド停止失敗 */
	public static final int ERR_UDPTHREADSTOP = -113;
	/** ブロードキャストアドレスの生成失敗 */
	public static final int ERR_BRDADDR = -114;
	/** ログ出力失敗 */
	public static final int ERR_LOGWRITE = -120;
	/** プリンタ情報ファイル作成失敗 */
    public static final int ERR_PRTINFO_CREATE = -130;
	/** プリンタ情報ファイル読込み失敗 */
    public static final int ERR_PRTINFO_READ = -131;
	/** プリンタ情報ファイル書込み失敗 */
    public static final int ERR_PRTINFO_WRITE = -132;
	/** プリンタ名称の割当失敗 */
    public static final int ERR_PRTNAME_ALLOC = -133;
	/** プリンタ名称変更失敗 */
    public static final int ERR_PRTRENAME_BEFORE = -134;
	/** プリンタ名称変更失敗 */
    public static final int ERR_PRTRENAME_AFTER = -135;
	/** プリンタ情報取得失敗 */
    public static final int ERR_PRTINFO_GET = -136;
	/** プリンタ情報不正 */
    public static final int ERR_PRTINFO_ILLEGAL = -137;
	/** プリンタ情報削除失敗 */
    public static final int ERR_PRTINFO_DELETE = -138;
	/** プリンタ名称が存在しない */
    public static final int ERR_PRTINFO_NOTFOUND = -139;
	/** サポートされていない */
	public static final int ERR_DEVICE_NOTSUPPORT = -150;
	/** BCDセッティングファイル解析に失敗 */
	public static final int ERR_BCDSETTINGFILE = -160;
	/** BCDファイル作成失敗*/
	public static final int ERR_CREATEBCDFILE = -161;
	/** バーコードデータ作成失敗 */
	public static final int ERR_CREATEBCDDATA = -162;
	/** MNTヘッダー情報エラー */
    public static final int ERR_MNT_HEADER = -200;
	/** MNT QRエラー */
    public static final int ERR_FLAGSQR = -201;
	/** MNT フォーマットエラー */
    public static final int ERR_FLAGSFORMAT = -202;
	/** MNT ビジーエラー */
    public static final int ERR_FLAGSBUSY = -203;
	/** MNT 未定義エラー */
    public static final int ERR_FLAGSUNDEFINED = -204;
	/** MNT リジェクトエラー */
    public static final int ERR_FLAGSREJECT = -205;
	/** MNT その他エラー */
    public static final int ERR_FLAGSOTHER = -206;
	/** MNT定義ID内容エラー */
    public static final int ERR_MNT_QID = -207;
	/** MNTクエリーレスポンスエラー */
    public static final int ERR_MNT_QR = -208;
	/** MNTクエリーパラメータエラー */
    public static final int ERR_MNT_QPARAM = -209;
	/** MNT その他エラー */
    public static final int ERR_MNT_OTHER = -210;
}
