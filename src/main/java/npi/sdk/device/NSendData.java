package npi.sdk.device;

/**
 * 送信キューに蓄積する送信データクラス
 * 
 */
public class NSendData {
}
