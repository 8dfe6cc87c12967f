/*
 * Base ListView adapter that shows the data rows plus one trailing "load more" row. That last row
 * is built by LoadMoreHolder, and subclasses supply the row holder and the paging through
 * loadData. The constructor registers the adapter as the list's click and recycler listener.
 * getView records each holder it returns, and onMovedToScrapHeap drops holders whose views get
 * recycled. loadMore appends a fetched page to the shared items list; it is expected to be called
 * again until it signals the end.
 */
package com.sylavex.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.sylavex.ui.holder.BaseHolder;
import com.sylavex.ui.holder.LoadMoreHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<Data> extends BaseAdapter implements
        AbsListView.RecyclerListener, AdapterView.OnItemClickListener {

    private List<Data> items;
    private List<BaseHolder> holders = new ArrayList<BaseHolder>();
    protected ListView listView;

    public BaseListAdapter(ListView listView, List<Data> items) {
        this.listView = listView;
        if (listView != null) {
            listView.setRecyclerListener(this);
            listView.setOnItemClickListener(this);
        }
        this.items = items;
    }

    public final List<Data> getItems() {
        return items;
    }

    public void onItemClicked(int position) {

    }

    protected abstract BaseHolder createHolder();

    // returns 2 when loading failed, 1 when no more data follows, 0 otherwise
    public final int loadMore() {
        // The default loadData returns null, so a subclass that does not override it always gets
        // 2.
        List<Data> items = loadData();
        if (items == null)
            return 2;
        if (this.items != null) {
            this.items.addAll(items);
        } else {
            this.items = items;
        }
        // A page shorter than 10 means the end: 7 new items return 1 and 10 return 0.
        return items.size() < 10 ? 1
                : 0;
    }

    public List<Data> loadData() {
        return null;
    }

    @Override
    public int getCount() {
        // The extra position is the footer row. A null list shows nothing at all, not even the
        // footer.
        return items != null ? items.size() + 1 : 0;
    }

    @Override
    public Data getItem(int position) {
        // Returns null for the footer position, whose index equals items.size().
        if (items != null && position < items.size())
            return items.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is type 0 (footer); every other position is type 1 (data).
        return position == getCount() - 1 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder holder = null;
        // 如果convertview是空，创建holder
        // 如果convertview不是空，判断holder
        // =>如果holder是createHolder的，把数据设进取；不是的话，创建holder
        if (convertView != null
                && convertView.getTag() instanceof BaseHolder) {
            holder = (BaseHolder) convertView.getTag();
            // The recycled holder is reused as it is, which relies on ListView handing back a view
            // of the same type; the footer holder gets no data.
            if (getItemViewType(position) == 1)
                holder.setData(items.get(position));
        } else {
            holder = getItemViewType(position) == 0 ? new LoadMoreHolder(this)
                    : createHolder();
            if (getItemViewType(position) == 1)
                holder.setData(items.get(position));
        }
        // A holder is added on every call, including reused ones, so the list may contain the same
        // holder more than once until it is recycled.
        holders.add(holder);
        return holder.getView();
    }

    @Override
    public int getViewTypeCount() {
        // BaseAdapter reports 1 type, so this gives 2, matching the two values from
        // getItemViewType.
        return super.getViewTypeCount() + 1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Subtracting the header count turns the ListView position into an index into items.
        onItemClicked(position - (listView != null ? listView.getHeaderViewsCount() : 0));
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        if (view != null) {
            Object holder = view.getTag();
            if (holder instanceof BaseHolder) {
                BaseHolder h = (BaseHolder) holder;
                synchronized (holders) {
                    // remove drops only one entry, even if the holder was added more than once.
                    holders.remove(h);
                }
            }
        }
    }

}
