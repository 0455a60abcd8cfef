package npi.sdk.device.bluetooth;

/**
 * Bluetoothのプリンタ情報クラス
 * 
 */
public class NDeviceBthData {
}
