/*
 * Checks how NDeviceData hands out job IDs. The counter starts at 2 for a new object, doesn't
 * advance while a document is set, wraps to 1 after 99999, and gives distinct values to callers on
 * different threads.
 */
package npi.sdk.device;

import static org.junit.Assert.assertEquals;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import npi.sdk.common.NDocumentData;
import npi.sdk.common.NLogWriter;

@RunWith(RobolectricTestRunner.class)
public class NDeviceDataTest {
	@Test
	public void jobIdCountsAndWrapsUnlessADocumentIsOpen() {
		NDeviceData data = new NDeviceData(new NLogWriter(), new NDeviceCtl());
		assertEquals(2, data.getJobID());

		data.setDocData(new NDocumentData(77));
		assertEquals(77, data.getJobID());
		data.setDocData(null);
		assertEquals(3, data.getJobID());

		// After 3, this loop uses up 4 through 99999, so the next call wraps to 1.
		for (int id = 4; id <= 99999; id++) {
			data.getJobID();
		}
		assertEquals(1, data.getJobID());
	}

	@Test
	public void jobIdsTakenAtTheSameTimeDiffer() throws InterruptedException {
		NDeviceData data = new NDeviceData(new NLogWriter(), new NDeviceCtl());
		Set<Integer> ids = ConcurrentHashMap.newKeySet();
		Thread[] threads = new Thread[4];
		for (int i = 0; i < threads.length; i++) {
			threads[i] = new Thread(() -> {
				for (int n = 0; n < 20000; n++) {
					ids.add(data.getJobID());
				}
			});
			threads[i].start();
		}
		for (Thread thread : threads) {
			thread.join();
		}
		// 4 threads times 20000 calls makes 80000 IDs, all below 99999, so no wrap can repeat a
		// value and any duplicate would come from a race.
		assertEquals(80000, ids.size());
	}
}
