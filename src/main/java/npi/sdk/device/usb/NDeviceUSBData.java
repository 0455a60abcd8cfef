package npi.sdk.device.usb;

/**
 * USBのプリンタ情報クラス
 * 
 */
public class NDeviceUSBData {
}
