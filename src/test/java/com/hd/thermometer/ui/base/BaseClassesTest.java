/*
 * Checks the base adapter, fragment and layout classes through small subclasses. The recycler
 * adapter's edits must change the list it was given and report each change as an inserted or
 * removed range; the array adapter must reuse rows and holders and fall back to the list row
 * without a drop-down holder. The fragment and layout must inflate their layouts and be bound,
 * before their init hooks run, by the classes named after them with _ViewBinding, which
 * ButterKnife finds by that name.
 */
package com.hd.thermometer.ui.base;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.thermometer.Phone;
import com.hd.thermometer.R;

import java.util.ArrayList;
import java.util.List;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseClassesTest {

    @Test
    public void listEditsNotify() {
        StringBuilder log = new StringBuilder();
        List<String> list = new ArrayList<>(List.of("a", "b", "c"));
        BaseRecyclerViewAdapter<String> a = new BaseRecyclerViewAdapter<String>(Phone.app(), list) {
            protected int getLayoutId() { return 0; }
            protected BaseViewHolder getViewHolder(View v) { return null; }
        };
        a.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onItemRangeInserted(int s, int n) { log.append("+" + s + "," + n); }
            public void onItemRangeRemoved(int s, int n) { log.append("-" + s + "," + n); }
        });
        a.add("d");
        a.addAll(List.of("e", "f"));
        a.insert("x", 0);
        a.remove("b");
        a.clear();
        // Traced on the list a, b, c: d lands at 3; e, f at 4 and 5; x at 0; b, now at index 2, is
        // removed; clear removes the six left.
        assertEquals("+3,1+4,2+0,1-2,1-0,6", log.toString());
        assertTrue(list.isEmpty());
    }

    static class A extends BaseArrayAdapter<String> {
        /**
         * made counts the list holders created; drop switches the drop-down holder on.
         */
        int made;
        boolean drop;
        /**
         * The purchase layout serves as the row because it holds the btnClose button the holders
         * bind.
         */
        A() { super(Phone.app(), R.layout.activity_purchase, List.of("a", "b")); }
        protected ViewHolderBase getViewHolder() { made++; return new H(); }
        protected ViewHolderBase getDropDownViewHolder() { return drop ? new H() : null; }
        class H implements ViewHolderBase {
            Button b;
            public void findViews(View v) { b = v.findViewById(R.id.btnClose); }
            public void setData(int p) { b.setText(getItem(p)); }
        }
    }

    static String text(View v) {
        return ((TextView) v.findViewById(R.id.btnClose)).getText().toString();
    }

    @Test
    public void arrayRows() {
        A a = new A();
        View v = a.getView(0, null, null);
        // Passing the first row back as convertView reuses it and its holder, so only one holder
        // is made and the row now shows b.
        assertSame(v, a.getView(1, v, null));
        assertEquals(1, a.made);
        assertEquals("b", text(v));
        assertSame(v, a.getDropDownView(0, v, null)); // without a drop-down holder: the list row
        assertEquals("a", text(v));
        assertEquals("b", text(a.getDropDownView(1, null, null)));
        a.drop = true;
        // With the drop-down holder on, a new drop-down row is built and bound by it.
        View d = a.getDropDownView(0, null, null);
        assertNotSame(v, d);
        assertEquals("a", text(d));
    }

    public static class F extends BaseFragment {
        Button b;
        boolean seen;
        protected int getLayoutId() { return R.layout.activity_purchase; }
        /**
         * seen records whether the binding had already filled b when initializeViews ran.
         */
        protected void initializeViews(View v, Bundle s) { seen = b != null; }
    }

    public static class F_ViewBinding implements Unbinder {
        F t;
        public F_ViewBinding(F t, View s) {
            this.t = t;
            t.b = Utils.findRequiredViewAsType(s, R.id.btnClose, "field 'b'", Button.class);
        }
        public void unbind() { t.b = null; t = null; }
    }

    public static class L extends BaseRelativeLayout {
        TextView t;
        boolean seen;
        public L(Context c) { super(c); }
        protected int getLayoutId() { return R.layout.activity_splash; }
        protected void init(Context c, AttributeSet a) { seen = t != null; }
    }

    public static class L_ViewBinding implements Unbinder {
        public L_ViewBinding(L t, View s) {
            t.t = Utils.findRequiredViewAsType(s, R.id.tvSplashTitle, "field 't'", TextView.class);
        }
        public void unbind() {}
    }

    @Test
    public void layoutsInflateAndBind() {
        // commitNow runs each transaction at once, so the fragment's view and binding exist on the
        // next line.
        FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        F f = new F();
        fm.beginTransaction().add(android.R.id.content, f).commitNow();
        assertTrue(f.seen);
        assertSame(f.getView().findViewById(R.id.btnClose), f.b);
        // Removing the fragment destroys its view, and the unbind clears b.
        fm.beginTransaction().remove(f).commitNow();
        assertNull(f.b);
        L l = new L(Phone.app());
        assertTrue(l.seen);
        // The splash layout's title text shows the layout was really inflated into L.
        assertEquals("Thermometer", ((TextView) l.findViewById(R.id.tvSplashTitle)).getText().toString());
        assertSame(l.findViewById(R.id.tvSplashTitle), l.t);
    }
}
