/*
 * Builds a list of sections from two parallel string arrays, names and class names, where the same
 * index links a label to the class it starts. Each row's icon loads asynchronously through
 * ImageLoader, with the row's position as the key. FallbackManager is told of create, resume and
 * destroy, and the loader recycles its icons on destroy, before the superclass finishes.
 */
package com.mivorio.dev231870.app233081;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * The launcher screen: the app's sections, each with its name and icon, and a banner at its foot.
 * A tap opens the section's class by name.
 */
public final class DashboardActivity extends Activity
        implements ClassNameProvider, AdapterView.OnItemClickListener {
    private final AdBanner banner = new BannerAdNetwork();
    private ImageLoader imageLoader;
    private String[] names;
    private String[] classNames;

    /**
     * onItemClick indexes this array by the same position as names, so both resource arrays must
     * have the same length and the same order.
     */
    @Override
    public final String[] getClassNamesArray(final Context context) {
        return context.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
        FallbackManager.dispatchCreate(this);

        names = getResources().getStringArray(R.array.activity_000_names);
        classNames = getClassNamesArray(this);
        imageLoader = new ImageLoader(new LruDrawableCache(this), this);

        final ListView sections = (ListView) findViewById(R.id.sections);
        sections.setAdapter(new ArrayAdapter<String>(this, R.layout.dashboard_row, R.id.section_name, names) {
            @Override
            public View getView(final int position, final View convertView, final ViewGroup parent) {
                final View row = super.getView(position, convertView, parent);
                final ImageView icon = (ImageView) row.findViewById(R.id.section_icon);
                // A recycled row may still hold an earlier row's icon, so it is cleared before the
                // load starts. The tag records which position the view now shows.
                icon.setImageDrawable(null);
                icon.setTag(Integer.valueOf(position));
                imageLoader.loadDrawable(position, new ImageViewDrawableTarget(icon, position));
                return row;
            }
        });
        sections.setOnItemClickListener(this);

        // The banner goes into banner_container once the list and its click listener are set up.
        banner.show(this, (ViewGroup) findViewById(R.id.banner_container), SwipeDirection.DOWN);
    }

    @Override
    protected final void onResume() {
        super.onResume();
        FallbackManager.dispatchResume(this);
    }

    @Override
    protected final void onDestroy() {
        FallbackManager.dispatchDestroy(this);
        imageLoader.recycleIcons();
        super.onDestroy();
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The position comes from the adapter over names and indexes classNames by the same order.
        // If classNames is shorter, this throws ArrayIndexOutOfBoundsException.
        ActivityLauncher.launchActivityByName(this, classNames[position], names[position]);
    }
}
