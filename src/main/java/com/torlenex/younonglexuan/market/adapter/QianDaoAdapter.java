/*
 * Feeds a list of QiandaoEntity items to a list widget, showing each entity's name and image
 * resource in a row inflated from qiandao_item. Rows are recycled through a ViewHolder: a row is
 * inflated only when no convertView is passed in, and its child views are cached in the row's tag
 * for later reuse.
 */
package com.torlenex.younonglexuan.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlenex.younonglexuan.market.R;
import com.torlenex.younonglexuan.market.entity.QiandaoEntity;

import java.util.ArrayList;
import java.util.List;

public class QianDaoAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Kept by reference, not copied, so changes to the caller's list appear after the widget is
     * told the data set changed.
     */
    private List<QiandaoEntity> qiandaolist;
    private Context context;

    @Override
    public int getCount() {
        return qiandaolist.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public QianDaoAdapter(Context context, ArrayList<QiandaoEntity> qiandaolist) {
        this.context = context;
        this.qiandaolist = qiandaolist;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The position is expected to lie between 0 and getCount()-1, which the list widget
        // ensures.
        QiandaoEntity entity = qiandaolist.get(position);

        if (convertView == null){

            holder = new ViewHolder();
            // Inflated with no parent, so the layout's root layout parameters are not applied.
            convertView = inflater.inflate(R.layout.qiandao_item, null);
            holder.qiandaoText = (TextView) convertView.findViewById(R.id.qiandao_text);
            holder.qiandaoImage = (ImageView) convertView.findViewById(R.id.qiandao_image);
            // Storing the holder lets a recycled row skip findViewById on later calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both views are set on every call, because a recycled row still shows the previous item's
        // name and image.
        holder.qiandaoText.setText(
                entity.getName() );
        holder.qiandaoImage.setImageResource(entity.getImage());
        return convertView;
    }



    class ViewHolder {
        public TextView qiandaoText;
        public ImageView qiandaoImage;
    }
}
