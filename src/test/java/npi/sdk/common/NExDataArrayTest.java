/*
 * Checks that NExDataArray accepts only numbers 1 to 40 and keeps a copy of each buffer with its
 * timestamp. It also checks that clear() sets every entry back to a null buffer and a zero
 * timestamp.
 */
package npi.sdk.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NExDataArrayTest {
	@Test
	public void storesCopiesForNumbersOneToForty() {
		NExDataArray array = new NExDataArray();
		byte[] buffer = { 1, 2, 3 };
		assertTrue(array.setData(40, buffer, 1234L));
		// Changing the caller's array after setData must not alter what was stored.
		buffer[0] = 9;
		assertArrayEquals(new byte[] { 1, 2, 3 }, array.getData(40).getBuffer());
		assertEquals(1234L, array.getData(40).getTimeStamp());

		assertFalse(array.setData(41, buffer, 1L));
		assertFalse(array.setData(0, buffer, 1L));
		assertNull(array.getData(-1));

		array.clear();
		assertNull(array.getData(40).getBuffer());
		assertEquals(0L, array.getData(40).getTimeStamp());
	}
}
