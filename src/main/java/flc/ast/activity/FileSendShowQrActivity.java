package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.stark.file.transfer.core.TransferableSendManager;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityFileSendShowQrBinding;
import flc.ast.dialog.SendProgressDialog;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import kuailian.guanjia.zhishi.R;

import stark.common.basic.utils.FastClickUtil;

/**
 * Shows a QR code of this phone's address and the port the sender listens on. When the other
 * phone connects, the progress dialog follows the send.
 */
public class FileSendShowQrActivity extends BaseAc<ActivityFileSendShowQrBinding> {

    public boolean hasGoFileSend;

    @Override
    public int onCreate() {
        return R.layout.activity_file_send_show_qr;
    }

    @Override
    public void initView() {
        mDataBinding.tvTitle.setOnClickListener(this);
    }

    @Override
    public void initData() {
        try {
            int port = TransferableSendManager.getInstance().start(this::showProgress);
            mDataBinding.ivQr.setImageBitmap(createQrCode(getLocalAddress() + ":" + port));
        } catch (IOException | WriterException e) {
            ToastUtils.showShort(R.string.send_fail_text);
        }
    }

    private void showProgress() {
        SendProgressDialog dialog = new SendProgressDialog(mContext);
        dialog.setListener(new FileSendShowQrSendListener(this));
        dialog.show();
    }

    private static Bitmap createQrCode(String content) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 400, 400);
        int width = matrix.getWidth();
        int[] pixels = new int[width * matrix.getHeight()];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = matrix.get(i % width, i / width) ? Color.BLACK : Color.WHITE;
        }
        return Bitmap.createBitmap(pixels, width, matrix.getHeight(), Bitmap.Config.RGB_565);
    }

    // This phone's first IPv4 address on a network, else the loopback address
    private static String getLocalAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) return address.getHostAddress();
                }
            }
        } catch (SocketException ignored) {
        }
        return InetAddress.getLoopbackAddress().getHostAddress();
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) return;
        if (v.getId() == R.id.tvTitle) onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before the send has finished stops the listening
        if (!hasGoFileSend) TransferableSendManager.getInstance().stop();
    }
}
