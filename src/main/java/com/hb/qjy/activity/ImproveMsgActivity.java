/*
 * Lets the user write an improvement message, pick up to three photos, and send the text to the
 * server. onCreate binds the views, then initView reads the stored user record, wires the title
 * bar's send action, prepares the shared image picker and the photo grid, and attaches a live
 * character counter to the text box. Tapping the add tile opens the photo picker, whose result
 * comes back through onActivityResult into selectedPhotos and the adapter. Sending goes through
 * doCommit, and a non-null result arriving in onNext shows a toast and closes the screen.
 */
package com.hb.qjy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.adapter.ImagePickerAdapter;
import com.hb.qjy.bean.UserInfo;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.ImagePicker;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

/**
 * @desc 改进意见留言界面
 */
public class ImproveMsgActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    @Bind(R.id.tv_pic_count)
    TextView tv_pic_count;
    @Bind(R.id.rv_addPic)
    RecyclerView rvAddPic;
    @Bind(R.id.et_msg)
    EditText editText;
    @Bind(R.id.tv_msg)
    TextView tv_msg;

    /**
     * Position the adapter reports for the add-photo tile; onItemClick acts only on this value.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    private ImagePickerAdapter imgPickAdapter;
    /**
     * Paths of the chosen photos; handed to the picker as its preselection and replaced in full by
     * each picker result.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private ImagePicker imagePicker;
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    private String phone;
    private String description;
    /**
     * Fixed status value sent with every message in doCommit.
     */
    private int status = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_improve_msg);
        // Binding must come after setContentView so the views exist, and before initView, which
        // uses them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleHeaderBar.setTitle("改进留言");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //获取用户信息
        SpUtils spUser = new SpUtils("UserInfo");
        // Gson returns null for a missing string, so this step needs a user record already stored
        // under the key UserInfo.
        UserInfo userInfo = new Gson().fromJson(spUser.getString("UserInfo"),UserInfo.class);
        phone = userInfo.getPhone();
        // The send label and its white colour are set only when the stored phone differs from this
        // fixed number; the click listener below is attached either way.
        if (!phone.equals("10000000000")) {
            titleHeaderBar.setRightText("发送");//右边文字
            titleHeaderBar.setRightTextColor(getResources().getColor(R.color.white));
        }
        titleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text gets a toast; otherwise the text is saved in description before
                // doCommit reads it.
                if (StringUtils.isEmpty(editText.getText().toString())){
                    ToastUtil.showShortMessage(ImproveMsgActivity.this,"请输入留言内容");
                }else {
                    description = editText.getText().toString();
                    doCommit();
                }
            }
        });
        imagePicker = ImagePicker.getInstance();
        imagePicker.setShowCamera(true);
        imagePicker.setMultiMode(true);
        // The limit is three minus what the shared picker already holds, read before the selection
        // is cleared below; with two held, the limit becomes 1.
        imagePicker.setSelectLimit(3 - imagePicker.getSelectImageCount());
        imagePicker.setUseOriginalImg(false);
        imagePicker.setCrop(false);
        imagePicker.clearSelectedImages();
        imagePicker.clear();
        // The adapter is sized from that limit, and the grid lays out three tiles per row.
        imgPickAdapter = new ImagePickerAdapter(this, imagePicker.getSelectLimit());
        rvAddPic.setLayoutManager(new GridLayoutManager(this, 3));
        rvAddPic.setHasFixedSize(true);
        rvAddPic.setAdapter(imgPickAdapter);
        imgPickAdapter.setOnItemClickListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String trim = s.toString();
                // Past 200 characters only a toast appears and the counter keeps its last value;
                // at 150 characters it reads 150/200.
                if (!StringUtils.isEmpty(trim)) {
                    if (trim.length() > 200) {
                        ToastUtil.showShortMessage(ImproveMsgActivity.this,"只能输入200个字符");
                    } else {
                        tv_msg.setText(trim.length() + "/200");
                    }
                } else {
                    tv_msg.setText("0/200");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Only the add tile is handled; taps on other positions do nothing.
     */
    @Override
    public void onItemClick(int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                takePhotoSelectImg();
                break;
        }
    }

    /**
     * The picker opens with selectedPhotos preselected and a cap of three, independent of the
     * shared picker's limit.
     */
    private void takePhotoSelectImg() {
        //打开图片选择器
        PhotoPicker.builder()
                .setPhotoCount(3)
                .setShowCamera(true)
                .setPreviewEnabled(true)
                .setSelected(selectedPhotos)
                .start(this);
    }

    /**
     * 提交改进留言   RxJava+Retrofit
     */
    private void doCommit() {
        // The request carries status and description, and its result is delivered to onNext
        // through the ProgressSubscriber.
        Flowable<Object> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).
                    saveImproveMessage(status,description);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker and preview results are treated alike; a cancelled result leaves the selection
        // unchanged.
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            }
            // The list is cleared even when no extras came back, so an OK result without data
            // empties the selection and the label shows 0/3.
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            // With two photos returned the label reads 2/3, and the adapter receives the same
            // list.
            tv_pic_count.setText(selectedPhotos.size() + "/3");
            imgPickAdapter.setImageData(selectedPhotos);
        }
    }

    @Override
    public void onNext(Object o)  {
        // A null result leaves the screen open; any other result counts as success.
        super.onNext(o);
        if (o != null){
            ToastUtil.showShortMessage(this,"发送成功");
            finish();
        }
    }
}
