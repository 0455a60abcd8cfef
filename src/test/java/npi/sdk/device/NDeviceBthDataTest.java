/*
 * Opens a Bluetooth printer under Robolectric. setUp registers a printer named BT1 with a remote
 * device and the recording callback. One test plays the printer at the other end of the socket and
 * expects a successful open and then a status change; the other makes the connect fail and expects
 * ERR_PRTOPEN.
 */
package npi.sdk.device;

import static org.robolectric.Shadows.shadowOf;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import npi.sdk.common.NLogWriter;
import npi.sdk.common.NRet;
import npi.sdk.device.bluetooth.NDeviceBthData;

@RunWith(RobolectricTestRunner.class)
public class NDeviceBthDataTest {
	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private final NLogWriter log = new NLogWriter();
	private final NDeviceCtl ctl = new NDeviceCtl();
	private final CallbackRecorder calls = new CallbackRecorder();
	private BluetoothDevice device;
	private NDeviceData data;

	@Before
	public void setUp() {
		// The permission is granted so that the Bluetooth calls made by the test and by the SDK
		// are allowed.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
		device = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter()
				.getRemoteDevice("00:11:22:33:44:55");
		ctl.setCallback(calls);
		data = new NDeviceData(log, ctl);
		data.setStrPrinterName("BT1");
		data.setBthData(new NDeviceBthData(device));
		ctl.addDeviceData(data);
	}

	@Test
	public void opensBluetoothPrinter() throws Exception {
		// Robolectric の BluetoothDevice が渡す共有ソケットの相手側でプリンタとして応答する
		BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
		// The requests the SDK writes come out of this sink, and bytes written to the feeder
		// become the SDK's input.
		DataInputStream requests = new DataInputStream(shadowOf(socket).getOutputStreamSink());
		OutputStream replies = shadowOf(socket).getInputStreamFeeder();
		Thread printer = new Thread(() -> {
			byte[] request = new byte[3];
			try {
				while (true) {
					// Requests are read in 3-byte blocks, which matches the status request the
					// monitor sends.
					requests.readFully(request);
					if (Arrays.equals(request, new byte[] { 0x10, 0x04, 0x01 })) {
						replies.write(0x12);
						replies.flush();
					}
				}
			} catch (IOException e) {
				// 接続終了
			}
		});
		printer.setDaemon(true);
		printer.start();

		new NOpenThread("BT1", log, ctl).start();
		calls.expect("BT1", 5, NRet.SUCCESS, 0);
		// The monitor reports its first polled status as a type-1 change from 255 to the 0x12 the
		// printer answered.
		calls.expect("BT1", 1, 255, 0x12);
		data.setFlgStop(true);
	}

	@Test
	public void failedConnectGivesPrtOpen() throws Exception {
		BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
		// The exception is set on the shared socket, so the SDK's connect() throws and open()
		// returns ERR_PRTOPEN.
		shadowOf(socket).setConnectException(new IOException("connect refused"));
		socket.close();

		new NOpenThread("BT1", log, ctl).start();
		calls.expect("BT1", 5, NRet.ERR_PRTOPEN, 0);
	}
}
