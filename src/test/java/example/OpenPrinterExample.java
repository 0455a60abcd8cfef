/*
 * Shows the open-and-watch flow against a LAN printer set by the printer.host and printer.port
 * system properties. It registers the printer, sets a callback that prints each result, starts an
 * open thread, then prints the stored state every 5 seconds for 30 seconds and finally sets the
 * stop flag.
 */
package example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import npi.sdk.NCallback;
import npi.sdk.common.NLogWriter;
import npi.sdk.device.NDeviceCtl;
import npi.sdk.device.NDeviceData;
import npi.sdk.device.NOpenThread;
import npi.sdk.device.ethernet.NDeviceNetData;

/**
 * 例: LANプリンタをオープンし、ステータスを監視する
 * (mvn -q test -Dtest=OpenPrinterExample -Dprinter.host=127.0.0.1 -Dprinter.port=9100)
 */
@RunWith(RobolectricTestRunner.class)
public class OpenPrinterExample {
	@Test
	public void openAndWatch() throws InterruptedException {
		NLogWriter log = new NLogWriter();
		NDeviceCtl ctl = new NDeviceCtl();

		// LANプリンタを登録する
		NDeviceData printer = new NDeviceData(log, ctl);
		printer.setStrPrinterName("LAN1");
		printer.setNetData(new NDeviceNetData(System.getProperty("printer.host"),
				Integer.parseInt(System.getProperty("printer.port"))));
		ctl.addDeviceData(printer);

		ctl.setCallback(new NCallback() {
			@Override
			public void onFinished(String i_prtName, int i_type, int i_result1, int i_result2) {
				System.out.println("callback printer:\"" + i_prtName + "\" type:" + i_type
						+ " result1:" + i_result1 + " result2:" + i_result2);
			}
		});

		new NOpenThread("LAN1", log, ctl).start();
		// An empty printer name is not a valid argument, so this second open only gives a type-5
		// callback with ERR_ARGUMENT_01.
		new NOpenThread("", log, ctl).start();

		for (int second = 1; second <= 30; second++) {
			Thread.sleep(1000);
			if (second % 5 == 0) {
				System.out.println("open status:" + printer.getOpenStatus() + " status:" + printer.getStatus()
						+ " online:" + printer.isFlgOnline());
			}
		}
		// The status loop sees this flag at its next check, leaves the loop and closes the port.
		printer.setFlgStop(true);
	}
}
