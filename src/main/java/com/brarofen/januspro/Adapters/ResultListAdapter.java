/*
 * Lists past results as one fixed-height row per TimeFaceHolder. Each row shows the entry's server
 * time, formatted for the device language, followed by an English AM/PM marker and a label for the
 * captured face side. The pattern is chosen from LanguageUtil's language code, while
 * LanguageUtil's locale is used to format the date text. getTimeFaceItem lets callers map a row
 * position back to its entry.
 */
package com.brarofen.januspro.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.januspro.Holders.TimeFaceHolder;
import com.brarofen.januspro.R;
import com.brarofen.januspro.Util.LanguageUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ResultListAdapter extends RecyclerView.Adapter<ResultListAdapter.TimeStampHolder> {

    public Context context;

    public LanguageUtil languageUtil;

    public ArrayList<TimeFaceHolder> arrayList;

    public ResultListAdapter(Context context, ArrayList<TimeFaceHolder> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        languageUtil = new LanguageUtil(this.context);
    }

    public TimeFaceHolder getTimeFaceItem(int pos) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return this.arrayList.get(pos);
    }

    @Override
    public int getItemCount() {
        return (arrayList == null) ? 0 : arrayList.size();
    }

    @NonNull
    @Override
    public TimeStampHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View rootView = LayoutInflater.from(context).inflate(R.layout.item_recycler_time, parent, false);

        // Every row gets the same height from a dimension resource, converted to whole pixels.
        int rootHeight = context.getResources().getDimensionPixelSize(R.dimen.resultList_contentHeight);
        final RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                rootHeight
        );
        rootView.setLayoutParams(params);

        return new TimeStampHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull TimeStampHolder holder, int position) {
        TimeFaceHolder timeFaceHolder = arrayList.get(position);
        // getServerTime is used as epoch milliseconds, since it goes straight into new Date.
        String strStamp = setDataTimeAndFaceFormat(timeFaceHolder.getServerTime(), timeFaceHolder.getFace());
        holder.timeView.setText(strStamp);
    }

    private String setDataTimeAndFaceFormat(long time, int face) {

        String language = languageUtil.getSystemLanguage();
        Locale locale = languageUtil.getSystemLocale();

        String format = null;
        // Languages not listed fall to the default, the same month-first pattern used for "en".
        switch (language) {
            case "ko":
                // hh is the 12-hour clock, which is why the AM/PM marker is formatted separately
                // and appended.
                format = "yyyy-MM-dd hh:mm";
                break;
            case "vi":
            case "fr":
            case "pt":
            case "it":
                format = "dd/MM/yyyy hh:mm";
                break;
            case "de":
            case "ru":
                format = "dd.MM.yyyy hh:mm";
                break;
            case "ja":
                format = "yyyy/MM/dd hh:mm";
                break;
            case "zh":
                format = "yyyy/M/d hh:mm";
                break;
            case "en":
            default:
                format = "M/d/yyyy hh:mm";
                break;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(format, locale);
        // Formatting "aa" with Locale.ENGLISH always yields AM or PM, whatever the device
        // language; for example 14:05 shows as 02:05 PM.
        SimpleDateFormat sdfAM_PM = new SimpleDateFormat("aa", Locale.ENGLISH);

        Date date = new Date(time);

        String strDate = sdf.format(date);
        String strAM_PM = sdfAM_PM.format(date);

        String strFace = null;
        // Values 1, 2 and 3 select the front, left and right labels; any other value leaves
        // strFace null, which the concatenation below prints as the text "null".
        switch (face) {
            case 1:
                strFace = context.getResources().getString(R.string.resultList_FrontSide);
                break;
            case 2:
                strFace = context.getResources().getString(R.string.resultList_LeftSide);
                break;
            case 3:
                strFace = context.getResources().getString(R.string.resultList_RightSide);
                break;
        }
        return strDate + " " + strAM_PM + " " + strFace;
    }

    static class TimeStampHolder extends RecyclerView.ViewHolder {

        public TextView timeView;

        public TimeStampHolder(@NonNull View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tv_rcv_time);
        }
    }
}
