/*
 * Sets up the home screen. Two subject tabs store the chosen subject in PrefKeys and reinitialize
 * the app's modules, and buttons open the practice, exam, record and membership screens. Practice
 * buttons open ExamineListActivity in mode 4, 5, 9 or 10; chapter and special practice go through
 * CategoryActivity. The sequence and random progress tips are read back from SPUtils on every
 * resume and after a subject switch.
 */
package com.quamera.jiakao.cmy.ui;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.quamera.jiakao.cmy.InitApp;
import com.quamera.jiakao.cmy.R;
import com.quamera.jiakao.cmy.base.BaseActivity;
import com.quamera.jiakao.cmy.vip.ui.VipInfoActivity;

import app.data.PrefKeys;
import app.exam.ui.binding.HomeBinding;
import exam.ui.PrivacyDialog;

/**
 * The home screen: subject tabs, the practice entries and the saved progress of the subject.
 */
public class MainActivity extends BaseActivity {
    public HomeBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TabLayout tabs = binding.tablayout;
        // Each tab's tag holds its subject constant, which onTabSelected casts back to int and
        // stores.
        tabs.addTab(tabs.newTab().setText("科目一").setTag(PrefKeys.SUBJECT_ONE));
        tabs.addTab(tabs.newTab().setText("科目四").setTag(PrefKeys.SUBJECT_FOUR));
        // The stored subject picks the start tab: subject four selects index 1, anything else
        // index 0. This runs before the listener is added, so the initial selection does not
        // trigger initModules.
        tabs.selectTab(tabs.getTabAt(PrefKeys.getSubject() == PrefKeys.SUBJECT_FOUR ? 1 : 0));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The subject is stored first, so initModules and refreshTips run with the new
                // setting.
                PrefKeys.setSubject((int) tab.getTag());
                InitApp.initModules(MainActivity.this);
                refreshTips();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        binding.tvMockExam.setOnClickListener(v -> startWithTransition(new Intent(this, ExamHomeActivity.class)));
        binding.tvExamRecord.setOnClickListener(v -> startWithTransition(new Intent(this, ExamRecordActivity.class)));
        binding.tvClearAd.setOnClickListener(v -> startWithTransition(new Intent(this, VipInfoActivity.class)));
        binding.tvSequenceTest.setOnClickListener(v -> startWithTransition(
                ExamineListActivity.newIntent(this, 4, 0, getString(R.string.exam_sequence_test))));
        binding.tvRandomTest.setOnClickListener(v -> startWithTransition(
                ExamineListActivity.newIntent(this, 5, 0, getString(R.string.exam_random_test))));
        binding.tvErrQues.setOnClickListener(v -> startWithTransition(
                ExamineListActivity.newIntent(this, 9, 0, getString(R.string.exam_wrong_questions))));
        binding.tvCollection.setOnClickListener(v -> startWithTransition(
                ExamineListActivity.newIntent(this, 10, 0, getString(R.string.exam_collection))));
        binding.tvChapterTest.setOnClickListener(v -> startWithTransition(new Intent(this, CategoryActivity.class)
                .putExtra(CategoryActivity.EXTRA_TITLE, getString(R.string.exam_chapter_test))));
        binding.tvSpecialItemTest.setOnClickListener(v -> startWithTransition(new Intent(this, CategoryActivity.class)
                .putExtra(CategoryActivity.EXTRA_SPECIAL, true)
                .putExtra(CategoryActivity.EXTRA_TITLE, getString(R.string.exam_special_item_test))));

        // The privacy dialog shows on every launch until the TIPPRIVACYDIALOG flag is true; this
        // class never sets that flag.
        if (!SPUtils.getInstance().getBoolean("TIPPRIVACYDIALOG")) {
            new PrivacyDialog(this).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so progress saved in a practice screen shows on return.
        refreshTips();
    }

    /** BusUtils reaches no receiver under this build, so the progress is read from SPUtils. */
    public void refreshTips() {
        // The keys are taken from PrefKeys at call time; with no saved value each tip shows
        // exam_tip.
        binding.tvSequenceTestTip.setText(SPUtils.getInstance().getString(PrefKeys.sequenceProgressKey(), getString(R.string.exam_tip)));
        binding.tvRandomTestTip.setText(SPUtils.getInstance().getString(PrefKeys.randomProgressKey(), getString(R.string.exam_tip)));
    }
}
