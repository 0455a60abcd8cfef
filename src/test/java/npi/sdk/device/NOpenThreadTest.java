package npi.sdk.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import npi.sdk.common.NLogWriter;
import npi.sdk.common.NRet;
import npi.sdk.device.ethernet.NDeviceNetData;
import standin.StandInPrinter;

@RunWith(RobolectricTestRunner.class)
public class NOpenThreadTest {
	private final NLogWriter log = new NLogWriter();
	private final NDeviceCtl ctl = new NDeviceCtl();
	private final CallbackRecorder calls = new CallbackRecorder();

	@Before
	public void setUp() {
		ctl.setCallback(calls);
	}

	private NDeviceData addLanPrinter(String i_prtName, int i_port) {
		NDeviceData data = new NDeviceData(log, ctl);
		data.setStrPrinterName(i_prtName);
		data.setNetData(new NDeviceNetData("127.0.0.1", i_port));
		ctl.addDeviceData(data);
		return data;
	}

	@Test
	public void opensLanPrinterAndReportsStatusChanges() throws Exception {
		try (StandInPrinter printer = new StandInPrinter(0, 0x12)) {
			NDeviceData data = addLanPrinter("LAN1", printer.getPort());
			new NOpenThread("LAN1", log, ctl).start();
			calls.expect("LAN1", 5, NRet.SUCCESS, 0);
			calls.expect("LAN1", 1, 255, 0x12);
			assertEquals(NRet.SUCCESS, data.getOpenStatus());

			printer.setStatus(0x08);
			// The monitor polls every 500 ms, so the change from 0x12 to 0x08 shows up well inside
			// the 5-second wait.
			calls.expect("LAN1", 1, 0x12, 0x08);
			data.setFlgStop(true);
		}
	}

	@Test
	public void reportsOpenErrors() throws Exception {
		new NOpenThread("", log, ctl).start();
		calls.expect("", 5, NRet.ERR_ARGUMENT_01, 0);

		new NOpenThread("NONE", log, ctl).start();
		calls.expect("NONE", 5, NRet.ERR_PRTINFO_NOTFOUND, 0);

		int freePort;
		// Binding and then closing a server socket leaves a port with nothing listening, so the
		// connect is refused.
		try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			freePort = closed.getLocalPort();
		}
		NDeviceData refused = addLanPrinter("REFUSED", freePort);
		new NOpenThread("REFUSED", log, ctl).start();
		calls.expect("REFUSED", 5, NRet.ERR_SOCKCONNECT, 0);
		// Gives the open thread time to store the result it has just reported.
		Thread.sleep(100);
		assertEquals(NRet.ERR_SOCKCONNECT, refused.getOpenStatus());

		// 接続は受け付けるが応答しない相手
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			NDeviceData data = addLanPrinter("SILENT", silent.getLocalPort());
			new NOpenThread("SILENT", log, ctl).start();
			// The listener's backlog completes the TCP connect without accept(), but nothing
			// replies, so the first status read times out after 2000 ms, inside the 5-second wait.
			calls.expect("SILENT", 5, NRet.ERR_STATUSTIMEOUT, 0);
			assertEquals(NRet.ERR_STATUSTIMEOUT, data.getOpenStatus());
		}
	}

	@Test
	public void printerThatGoesAwayIsOffline() throws Exception {
		StandInPrinter printer = new StandInPrinter(0, 0);
		NDeviceData data = addLanPrinter("LAN2", printer.getPort());
		new NOpenThread("LAN2", log, ctl).start();
		calls.expect("LAN2", 5, NRet.SUCCESS, 0);
		calls.expect("LAN2", 1, 255, 0);

		printer.close();
		calls.expect("LAN2", 1, 0, 255);
		assertFalse(data.isFlgOnline());
		data.setFlgStop(true);
	}
}
