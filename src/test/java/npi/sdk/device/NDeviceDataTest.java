package npi.sdk.device;

import static org.junit.Assert.assertEquals;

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

		for (int id = 4; id <= 99999; id++) {
			data.getJobID();
		}
		assertEquals(1, data.getJobID());
	}
}
