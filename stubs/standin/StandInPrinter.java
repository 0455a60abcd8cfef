/*
 * スタンドイン: LANプリンタ(この環境に無いデバイス)の代わり。テストと例が使う。
 * ループバックのTCPポートで待ち受け、ステータス要求(0x10 0x04 0x01)に現在のステータス1バイトで応答する。
 * 標準入力に入力された数値(例: 8, 0x08)を新しいステータスにする。
 * 起動: java stubs/standin/StandInPrinter.java 9100
 */
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInPrinter implements AutoCloseable {
	private final ServerSocket server;
	private final List<Socket> clients = new CopyOnWriteArrayList<>();
	private volatile int status;

	/**
	 * ループバックのポートで待ち受けを開始する
	 * 
	 * @param i_port TCPポート番号(0:空きポート)
	 * @param i_status 最初のステータス
	 */
	public StandInPrinter(int i_port, int i_status) throws IOException {
		server = new ServerSocket(i_port, 50, InetAddress.getLoopbackAddress());
		status = i_status;
		Thread acceptor = new Thread(this::accept, "stand-in printer");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	/**
	 * 待ち受けポートを返す
	 * 
	 * @return TCPポート番号
	 */
	public int getPort() {
		return server.getLocalPort();
	}

	/**
	 * ステータスを設定する
	 * 
	 * @param i_status ステータス
	 */
	public void setStatus(int i_status) {
		status = i_status & 0xFF;
	}

	/** 待ち受けと全接続を閉じる(プリンタが消えた状態) */
	@Override
	public void close() throws IOException {
		server.close();
		for (Socket client : clients) {
			client.close();
		}
	}

	private void accept() {
		try {
			while (true) {
				Socket client = server.accept();
				clients.add(client);
				Thread session = new Thread(() -> serve(client), "stand-in printer session");
				session.setDaemon(true);
				session.start();
			}
		} catch (IOException e) {
			// クローズされた
		}
	}

	private void serve(Socket i_client) {
		try (Socket client = i_client) {
			InputStream in = client.getInputStream();
			int last2 = -1, last1 = -1, b;
			while ((b = in.read()) >= 0) {
				if (last2 == 0x10 && last1 == 0x04 && b == 0x01) {
					client.getOutputStream().write(status);
				}
				last2 = last1;
				last1 = b;
			}
		} catch (IOException e) {
			// 接続が切れた
		} finally {
			clients.remove(i_client);
		}
	}

	/**
	 * 起動する
	 * 
	 * @param args ポート番号
	 */
	public static void main(String[] args) throws IOException {
		try (StandInPrinter printer = new StandInPrinter(Integer.parseInt(args[0]), 0)) {
			System.out.println("Stand-in printer on 127.0.0.1:" + printer.getPort() + ", status 0. Type a new status:");
			BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in));
			String line;
			while ((line = stdin.readLine()) != null) {
				try {
					printer.setStatus(Integer.decode(line.trim()));
					System.out.println("status " + printer.status);
				} catch (NumberFormatException e) {
					System.out.println("not a number: " + line);
				}
			}
		}
	}
}
