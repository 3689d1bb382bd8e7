/*
 * Lists rows from one of two DAOs of the main session and opens the question list for the row
 * tapped. The boolean extra picks the source: PortalCategoryDao when true, PortalChapterDao when
 * false or absent. The same flag later picks the mode number passed to ExamineListActivity. The
 * adapter and the click listener share one list, so a click position maps straight to the row
 * whose cid and name are sent on.
 */
package com.quamera.jiakao.cmy.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.exam.ui.binding.CategoryBinding;
import app.util.DbManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamera.jiakao.cmy.R;
import com.quamera.jiakao.cmy.base.BaseActivity;
import com.quamera.jiakao.cmy.datemodel.CategoryBean;
import com.quamera.jiakao.cmy.greendao.DaoSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapters (章节练习) or, with EXTRA_SPECIAL, the special-item categories (专项练习) of the current
 * subject, with their question counts; a row opens its questions.
 */
public class CategoryActivity extends BaseActivity {
    public static final String EXTRA_SPECIAL = "EXTRA_SPECIAL";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";

    public CategoryBinding binding;
    /**
     * Read once from the intent in onCreate, then used both to pick the DAO and, on each click,
     * the mode.
     */
    public boolean special;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CategoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.back.setOnClickListener(v -> finish());
        binding.title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        special = getIntent().getBooleanExtra(EXTRA_SPECIAL, false);

        DaoSession session = DbManager.getInstance().getMainSession();
        // loadAll reads the whole table. Copying it into one new ArrayList gives the adapter and
        // the click handler the same list, so their positions agree.
        List<CategoryBean> rows = new ArrayList<>(special
                ? session.getPortalCategoryDao().loadAll() : session.getPortalChapterDao().loadAll());
        BaseQuickAdapter<CategoryBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<CategoryBean, BaseViewHolder>(R.layout.item_category, rows) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder holder, CategoryBean item) {
                        holder.setText(R.id.tvCategoryName, item.getName());
                        // The count is passed as the format argument of the category_count string
                        // resource.
                        holder.setText(R.id.tvCategoryCount, getString(R.string.category_count, item.getCount()));
                    }
                };
        // Chapters practise in mode 6, categories in mode 7: both show the questions of the cid.
        adapter.setOnItemClickListener((a, view, position) -> startWithTransition(ExamineListActivity.newIntent(this,
                special ? 7 : 6, rows.get(position).getCid(), rows.get(position).getName())));
        binding.categoryList.setAdapter(adapter);
    }
}
