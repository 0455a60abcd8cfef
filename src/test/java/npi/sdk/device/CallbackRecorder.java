/*
 * Test callback that queues every onFinished call as a list of its four arguments, in the order
 * the calls arrive.
 */
package npi.sdk.device;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import npi.sdk.NCallback;

/**
 * テスト用: 受け取ったコールバックを順に記録する
 */
class CallbackRecorder implements NCallback {
	/**
	 * A blocking queue lets the test thread wait for calls made from the SDK's own threads.
	 */
	private final BlockingQueue<List<Object>> calls = new LinkedBlockingQueue<List<Object>>();

	@Override
	public void onFinished(String i_prtName, int i_type, int i_result1, int i_result2) {
		calls.add(Arrays.<Object>asList(i_prtName, i_type, i_result1, i_result2));
	}

	/**
	 * 次のコールバックが期待どおりか確認する
	 */
	void expect(String i_prtName, int i_type, int i_result1, int i_result2) throws InterruptedException {
		// poll gives null after 5 seconds without a call, so a missing callback fails the
		// comparison instead of hanging the test.
		assertEquals(Arrays.<Object>asList(i_prtName, i_type, i_result1, i_result2), calls.poll(5, TimeUnit.SECONDS));
	}
}
