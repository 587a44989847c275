package com.mi.schoolsme.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mi.schoolsme.R;

import java.io.File;
import java.io.IOException;

/**
 * Shows the document MyDocumentsFragment downloaded to external storage as "FileName". A PDF is
 * drawn page by page with PdfRenderer (a WebView cannot show PDFs); any other file, or a PDF the
 * renderer cannot read, is opened in a WebView. A missing or empty file shows a message instead.
 */
public class ShowpdfFragment extends BaseFragment {

    String noteTitle;
    String FileName;
    WebView wv_document;
    ScrollView sv_pdf_pages;
    LinearLayout ll_pdf_pages;
    TextView tv_no_document;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_showpdf, container, false);
        Bundle b = getArguments();
        if (b != null) {
            noteTitle = b.getString("noteTitle");
            FileName = b.getString("FileName");
        }
        initComponents(view);
        return view;
    }

    public void initComponents(View v) {
        mActivity.drawerdisable(true);
        mActivity.GoneHeaderChilds();
        wv_document = (WebView) v.findViewById(R.id.wv_document);
        sv_pdf_pages = (ScrollView) v.findViewById(R.id.sv_pdf_pages);
        ll_pdf_pages = (LinearLayout) v.findViewById(R.id.ll_pdf_pages);
        tv_no_document = (TextView) v.findViewById(R.id.tv_no_document);

        mActivity.header.setVisibility(View.VISIBLE);
        mActivity.tv_header.setText(noteTitle);
        mActivity.tv_header.setVisibility(View.VISIBLE);
        mActivity.iv_arrow_back.setVisibility(View.VISIBLE);
        mActivity.iv_arrow_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onBackPressed();
            }
        });

        showDocument();
    }

    private void showDocument() {
        File file = FileName == null ? null : new File(Environment.getExternalStorageDirectory(), FileName);
        if (file == null || !file.isFile() || file.length() == 0) {
            tv_no_document.setVisibility(View.VISIBLE);
            return;
        }
        if (FileName.toLowerCase().endsWith(".pdf") && showPdf(file)) {
            sv_pdf_pages.setVisibility(View.VISIBLE);
        } else {
            // File access is off by default from API 30 on.
            wv_document.getSettings().setAllowFileAccess(true);
            wv_document.getSettings().setBuiltInZoomControls(true);
            wv_document.loadUrl(Uri.fromFile(file).toString());
            wv_document.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds one ImageView per page, each as wide as the screen. False when the file cannot be
     * rendered (not a readable PDF, or no PDF renderer, as under Robolectric): the caller then
     * hands the file to the WebView.
     */
    private boolean showPdf(File file) {
        try {
            PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            try {
                int width = mActivity.getResources().getDisplayMetrics().widthPixels;
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    PdfRenderer.Page page = renderer.openPage(i);
                    Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                    // Pages are transparent where nothing is drawn.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    page.close();
                    ImageView iv_page = new ImageView(mActivity);
                    iv_page.setAdjustViewBounds(true);
                    iv_page.setImageBitmap(bitmap);
                    ll_pdf_pages.addView(iv_page, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            } finally {
                renderer.close();
            }
            return true;
        } catch (IOException | RuntimeException | LinkageError e) {
            e.printStackTrace();
            ll_pdf_pages.removeAllViews();
            return false;
        }
    }
}
