/*
 * Reads the serialized video from the "bean" argument and shows its name as the dialog title, then
 * its year, area, language, actors, remarks and score as labelled lines.
 */
package com.dalsator.video_yygs.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.dalsator.video_yygs.Bean.DetailBean;

// The video's introduction.
public class IntroduceFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DetailBean.ListBean b = (DetailBean.ListBean) getArguments().getSerializable("bean");
        // A null field is concatenated as the text "null".
        return new AlertDialog.Builder(getContext()).setTitle(b.getVod_name()).setMessage("年份：" + b.getVod_year()
                + "\n地区：" + b.getVod_area() + "\n语言：" + b.getVod_lang() + "\n主演：" + b.getVod_actor()
                + "\n备注：" + b.getVod_remarks() + "\n评分：" + b.getVod_douban_score()).create();
    }
}
