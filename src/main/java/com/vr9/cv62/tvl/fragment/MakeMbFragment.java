/*
 * Builds a template page from a per-template JSON asset: a background plus items placed as
 * fractions of rl_tem, any of which can show the user's own photo. The constructor gives the
 * template name and the photo path, and finishCreateView calls loadTemplate. loadTemplate parses
 * the asset into temBean, sets the background on iv_tem and, once rl_tem is laid out, sends each
 * item by type to one of the four add methods. Each added view is tagged with its item index, and
 * getRootLayout returns rl_tem.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.TemBean;
import com.vr9.cv62.tvl.view.CustomTextView;

import com.bumptech.glide.Glide;
import app.preview.AppConfig;
import app.preview.ImageUrlHelper;

public class MakeMbFragment extends BaseFragment {

    @BindView(R.id.rl_tem)
    public RelativeLayout rl_tem;
    @BindView(R.id.iv_tem)
    public ImageView iv_tem;

    /**
     * Both default to empty; an empty templateName makes finishCreateView skip loading.
     */
    public String templateName = "", userImageUrl = "";
    /**
     * Set by loadTemplate; stays null when parsing the asset yields null.
     */
    public TemBean temBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_make_mb;
    }

    /**
     * Used when the system recreates this fragment; the page then stays blank.
     */
    public MakeMbFragment() {

    }

    public MakeMbFragment(String templateName, String userImageUrl) {
        this.templateName = templateName;
        this.userImageUrl = userImageUrl;
    }

    @Override
    public void finishCreateView(Bundle state) {
        if (templateName.equals("")) return;
        loadTemplate();
    }


    public final void loadTemplate() {
        //读取当前模板json文件
        String json = AppConfig.readAssetFile(requireContext(), "json_" + templateName + ".json");
        temBean = new Gson().fromJson(json, TemBean.class);
        if (temBean == null) {
            ToastUtils.showLong("模板未配置");
            return;
        }
        // A non-empty backgroundColor wins and is parsed by Color.parseColor; otherwise the
        // background string is loaded as a bitmap into iv_tem.
        if (temBean.getBackgroundColor() != null && !temBean.getBackgroundColor().isEmpty()) {
            iv_tem.setBackgroundColor(Color.parseColor(temBean.getBackgroundColor()));
        } else {
            iv_tem.setImageBitmap(ImageUrlHelper.getBitmap(requireContext(), temBean.getBackground()));
        }
        // Deferred because the add methods size every view from rl_tem's width and height, which
        // are 0 until layout.
        iv_tem.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;
                // Types other than the four handled ones are skipped, and the index passed on is
                // the item's place in the full list, skipped items included.
                for (int i = 0; i < temBean.getItems().size(); i++) {
                    TemBean.ItemsBean item = temBean.getItems().get(i);
                    if (item.getType().equals("image")) {
                        addImageItem(item, i);
                    } else if (item.getType().equals("text")) {
                        addTextItem(item, i);
                    } else if (item.getType().equals("tem")) {
                        addTemplateItem(item, i);
                    } else if (item.getType().equals("image_user")) {
                        addUserImageItem(item, i);
                    }
                }
            }
        });

    }

    public final void addTemplateItem(TemBean.ItemsBean item, int i) {
        ImageView imageView = new ImageView(requireContext());
        imageView.setTag(i);
        imageView.setImageBitmap(ImageUrlHelper.getBitmap(requireContext(), item.getImg()));
        //初始化尺寸
        //宽度 = 比例*父级宽度
        int width = (int) (item.getWidth() * rl_tem.getWidth());
        int height = (int) (item.getHeight() * rl_tem.getHeight());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // A coorType of "end" measures x from the parent's end edge as an end margin; any other
        // value measures it from the start edge.
        if (item.getCoorType().equals("end")) {
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            int x = (int) (item.getX() * rl_tem.getWidth());
            params.setMarginEnd(x);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_START);
            int x = (int) (item.getX() * rl_tem.getWidth());
            params.setMarginStart(x);
        }
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        int y = (int) (item.getY() * rl_tem.getHeight());
        params.setMargins(0, y, 0, 0);
        imageView.setLayoutParams(params);
        // Inserted at child index i + 1, so a later item is drawn above earlier ones and the child
        // at index 0 stays beneath all items.
        rl_tem.addView(imageView, i + 1);
    }

    @SuppressLint({"SetTextI18n", "RestrictedApi"})
    public final void addTextItem(TemBean.ItemsBean item, int i) {
        CustomTextView tv = new CustomTextView(requireContext());
        tv.setTag(i);
        tv.setGravity(Gravity.CENTER);
        tv.setText(item.getText());
        tv.setTextSize(item.getTextSize());
        tv.setTextColor(Color.parseColor(item.getColor()));
        // Auto-sizing fits the text to its box between sizes 8 and 50 in steps of 2; the last
        // argument is the unit.
        tv.setAutoSizeTextTypeUniformWithConfiguration(8, 50, 2, 2);

        // Only the value "bold" changes the typeface; any other font keeps the default.
        if (item.getFont().equals("bold")) {
            tv.setTypeface(Typeface.DEFAULT_BOLD);
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A width of 0 means wrap the text, while the height is always taken as a fraction of
        // rl_tem's height.
        params.width = item.getWidth() != 0 ? (int) (item.getWidth() * rl_tem.getWidth()) : RelativeLayout.LayoutParams.WRAP_CONTENT;
        params.height = (int) (item.getHeight() * rl_tem.getHeight());
        params.setMargins(0, (int) (item.getY() * rl_tem.getHeight()), 0, 0);
        if (item.getCoorType().equals("end")) {
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            int x = (int) (item.getX() * rl_tem.getWidth());
            params.setMarginEnd(x);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_START);
            int x = (int) (item.getX() * rl_tem.getWidth());
            params.setMarginStart(x);
        }
        tv.setLayoutParams(params);
        rl_tem.addView(tv, i + 1);
    }

    public final void addImageItem(TemBean.ItemsBean item, int i) {
        ImageView imageView = new ImageView(requireContext());
        imageView.setTag(i);
        imageView.setImageBitmap(ImageUrlHelper.getBitmap(requireContext(), item.getImg()));
        // Unlike template and text items, plain images ignore coorType and are placed by left and
        // top margins from rl_tem's top-left corner.
        int x = (int) (item.getX() * rl_tem.getWidth());
        int y = (int) (item.getY() * rl_tem.getHeight());
        int width = (int) (item.getWidth() * rl_tem.getWidth());
        int height = (int) (item.getHeight() * rl_tem.getHeight());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.setMargins(x, y, 0, 0);
        imageView.setLayoutParams(params);
        rl_tem.addView(imageView, i + 1);
    }

    public final void addUserImageItem(TemBean.ItemsBean item, int i) {
        ImageView imageView = new ImageView(requireContext());
        imageView.setTag(i);
        // CENTER_CROP fills the whole box with the user's photo and crops whatever overflows its
        // aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(requireContext())
                .load(userImageUrl)
                .into(imageView);
        int x = (int) (item.getX() * rl_tem.getWidth());
        int y = (int) (item.getY() * rl_tem.getHeight());
        int width = (int) (item.getWidth() * rl_tem.getWidth());
        int height = (int) (item.getHeight() * rl_tem.getHeight());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.setMargins(x, y, 0, 0);
        imageView.setLayoutParams(params);
        rl_tem.addView(imageView, i + 1);
    }


    /**
     * Returns rl_tem, the layout every item view was added to.
     */
    public View getRootLayout() {
        return rl_tem;
    }


}
