// Stand-in for the file transfer library's sender: writes a receiver one line per transferable
// (name, mime type, size), reporting each on the main thread.
package com.stark.file.transfer.core;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class TransferableSendManager {
    private static final TransferableSendManager sInstance = new TransferableSendManager();
    private List<Transferable> mTransferables = new ArrayList<>();
    private ISendListener mSendListener;
    private ISendListener1 mSendListener1;
    private ServerSocket mServer;

    public interface ISendListener {
        void onCompleteCount(int total, int cur);
    }

    public interface ISendListener1 {
        void onCompleteItem(Transferable item, boolean isOk);
    }

    public static TransferableSendManager getInstance() {
        return sInstance;
    }

    public void setTransferables(List<Transferable> transferables) {
        mTransferables = transferables;
    }

    public void setSendListener(ISendListener listener) {
        mSendListener = listener;
    }

    public void setSendListener1(ISendListener1 listener) {
        mSendListener1 = listener;
    }

    /**
     * Listens on a free port, returned, for one receiver; onConnected runs on the main thread first.
     */
    public synchronized int start(Runnable onConnected) throws IOException {
        stop();
        mServer = new ServerSocket(0);
        ServerSocket server = mServer;
        List<Transferable> items = new ArrayList<>(mTransferables);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (ServerSocket s = server; Socket socket = s.accept();
                 PrintWriter out = new PrintWriter(socket.getOutputStream())) {
                main.post(onConnected);
                for (int i = 0; i < items.size(); i++) {
                    Transferable item = items.get(i);
                    out.println(item.getName() + "\t" + item.getMimeType() + "\t" + item.getSize());
                    boolean ok = !out.checkError();
                    int done = i + 1;
                    main.post(() -> {
                        if (mSendListener1 != null) mSendListener1.onCompleteItem(item, ok);
                        if (ok && mSendListener != null) mSendListener.onCompleteCount(items.size(), done);
                    });
                    if (!ok) break;
                }
            } catch (IOException e) {
                // Closed by stop() before a receiver came
            }
        }).start();
        return server.getLocalPort();
    }

    public synchronized void stop() {
        if (mServer == null) return;
        try {
            mServer.close();
        } catch (IOException ignored) {
        }
        mServer = null;
    }
}
