package npi.sdk.data;

/**
 * 送信リトライ停止フラグクラス
 * 
 */
public class NBoolean {
}
