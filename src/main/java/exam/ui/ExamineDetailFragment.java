/*
 * Shows one exam question built from the arguments that newInstance writes: its type label, its
 * picture, GIF or looping video, the numbered topic, the analysis and the option list. When the
 * option adapter reports a selection, the callback compares it with the answer. Unless action is 8
 * it also shows the verdict, and it always hands a DoneQuestion to the hosting ExamineListActivity
 * through saveResult. Media is paused in onPause and onStop and resumed in onResume, touching only
 * the views that loadPicture made visible.
 */
package exam.ui;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.base.BaseFragment;
import app.data.Callback;
import app.exam.ui.binding.QuestionDetailBinding;
import app.ui.adapter.MultiSelectAdapter;
import app.util.AppUtils;

import com.quamera.jiakao.cmy.R;
import com.quamera.jiakao.cmy.datemodel.DoneQuestion;
import com.quamera.jiakao.cmy.datemodel.ExamineQuestion;
import com.quamera.jiakao.cmy.ui.ExamineListActivity;
import com.quamera.jiakao.cmy.ui.widget.GifView;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ExamineDetailFragment extends BaseFragment {

	public ExamineQuestion question;
	public ImageDialogFragment imageDialog;
	public QuestionDetailBinding binding;
	public ArrayList<String> options;
	public MultiSelectAdapter optionAdapter;
	public int questionPos;
	/**
	 * Mode passed in by the list; the value 8 records each result without showing the verdict.
	 */
	public int action;

	/** 只在第一次onResume时加载广告 */
	public boolean firstResume = true;

	public ExamineDetailFragment() {
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The keys read here must match the ones written in newInstance.
		Bundle bundle = getArguments();
		if (bundle != null) {
			question = (ExamineQuestion) bundle.getSerializable("examinedetail_question");
			questionPos = bundle.getInt("QUESTION_POS");
			action = bundle.getInt("examinelist_action");
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = QuestionDetailBinding.inflate(inflater, container, false);

		// Missing arguments leave question null; the bare layout is still returned, so binding
		// exists when the lifecycle calls pauseMedia and resumeMedia.
		if (question == null) {
			LogUtils.e("ExamineDetailFragment question is null");
			return binding.getRoot();
		}

		binding.tvQuestionFeedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openFeedback();
			}
		});

		binding.tvQType.setText(getTypeName(question.q_type));

		loadPicture(question.pic_name);

		binding.tvExamTopic.setText((questionPos + 1) + "、" + question.topic);
		binding.tvExamAnalyze.setText(question.analyse);

		setupOptions(binding.recyAnswer, question, new Callback<List<Character>>() {
			@Override
			public void onResult(List<Character> data) {
				boolean correct = true;
				// 拼接正确答案
				StringBuilder result = new StringBuilder();
				char[] chars = question.answer.toCharArray();
				// A selection counts as correct only if it has exactly as many entries as the
				// answer has characters and contains each of them. With a two-character answer, a
				// selection holding exactly those two is correct, while one holding only one of
				// them, or one of them plus another, is not. An empty answer skips the loop and
				// counts as correct.
				for (char aChar : chars) {
					// 是否都能对上
					correct = correct && data.size() == chars.length && data.contains(aChar);
					result.append(AppUtils.indexToLetter(AppUtils.charToIndex(aChar)));
				}

				// 该模式下只保存结果，不显示答案
				if (action == 8) {
					// Returning here skips the verdict text and leaves groupBeforeAnswer hidden.
					saveResult(correct);
					return;
				}

				String contentResult = getString(R.string.examine_answer_result, result.toString());
				binding.tvExamResult.setTextColor(correct ? ContextCompat.getColor(getContext(), R.color.answer_window) : ContextCompat.getColor(getContext(), R.color.colorRed));
				binding.tvExamResult.setText(correct ? getString(R.string.examine_answer_correct) : contentResult);
				binding.groupBeforeAnswer.setVisibility(View.VISIBLE);

				saveResult(correct);
			}
		});

		return binding.getRoot();
	}

	@Override
	public void onPause() {
		super.onPause();
		pauseMedia();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 恢复播放
		resumeMedia();
		if (firstResume) {
			getAdManager().showBanner("ad_banner_examine_detail", binding.adsContainer);
			firstResume = false;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		pauseMedia();
	}

	public final void pauseMedia() {
		// 暂停gifview的播放
		GifView gifView = binding.gifView;
		if (gifView.getVisibility() == View.VISIBLE) {
			gifView.setPaused(true);
		}
		// 暂停播放
		VideoView videoView = binding.videoView;
		if (videoView.getVisibility() == View.VISIBLE) {
			if (videoView.canPause()) {
				videoView.pause();
			}
		}
	}

	public final void resumeMedia() {
		// 恢复播放gifview
		GifView gifView = binding.gifView;
		if (gifView.getVisibility() == View.VISIBLE) {
			if (gifView.isPaused()) {
				gifView.setPaused(false);
			}
		}
		// 恢复播放视频
		VideoView videoView = binding.videoView;
		if (videoView.getVisibility() == View.VISIBLE) {
			// The listener is set on every resume; once the video is prepared it loops and starts
			// playing.
			videoView.setOnPreparedListener(mp -> {
				mp.setLooping(true);
				mp.start();
			});
			if (!videoView.isPlaying()) videoView.resume();
		}
	}

	/**
	 * Stores the question, its position and the action under the same keys onCreate reads, so the
	 * values come back when the fragment is recreated.
	 */
	public static ExamineDetailFragment newInstance(ExamineQuestion question, int questionPos, int action) {
		ExamineDetailFragment fragment = new ExamineDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("examinedetail_question", question);
		bundle.putInt("QUESTION_POS", questionPos);
		bundle.putInt("examinelist_action", action);
		fragment.setArguments(bundle);
		return fragment;
	}

	public final void loadPicture(String name) {
		// 如果是视频
		if (name.endsWith(".mp4")) {
			binding.ivExamPic.setVisibility(View.GONE);
			VideoView videoView = binding.videoView;
			videoView.setVisibility(View.VISIBLE);
			//accessing a video file from a URI (resoureces folder)
			videoView.setVideoURI(Uri.parse("android.resource://" + Utils.getApp().getPackageName() + "/raw/" + name.replace(".mp4", "")));
			videoView.setMediaController(new MediaController(getActivity()));
			videoView.requestFocus();
			// Returning true marks every playback error as handled, so VideoView shows no error
			// dialog of its own.
			videoView.setOnErrorListener((mp, what, extra) -> true);
		} else {
			int resId = getPictureResId(name);
			if (resId == 0) return;
			try {
				// 加载动态图
				if (name.endsWith(".gif")) {
					// A GIF returns before the click listener below is set, so only static
					// pictures open the preview dialog.
					binding.gifView.setVisibility(View.VISIBLE);
					binding.gifView.setMovieResource(resId);
					binding.ivExamPic.setVisibility(View.GONE);
					return;
				} else {
					binding.ivExamPic.setImageResource(resId);
				}
			} catch (Resources.NotFoundException e) {
				LogUtils.e(e.getMessage());
			}
			binding.ivExamPic.setOnClickListener(v -> showImageDialog(resId));
		}
	}

	/** 图片文件名格式:比如为ds_141_140.png,则传入参数为ds_141_140 */
	public final int getPictureResId(String name) {
		// R文件不含扩展名
		int lastIndex = name.lastIndexOf('.');
		// Only the last extension is removed: ds_141_140.png gives ds_141_140, a.b.png gives a.b,
		// and a name with no dot passes through unchanged.
		if (lastIndex != -1)
			name = name.substring(0, lastIndex);

		return AppUtils.getMipmapId(name);
	}

	public final void saveResult(boolean correct) {
		ExamineListActivity activity = (ExamineListActivity) getActivity();
		if (activity != null) {
			// State 1 marks a correct answer and 2 a wrong one; err_time stamps the moment of
			// answering.
			DoneQuestion question = new DoneQuestion(questionPos, this.question.qid, correct ? 1 : 2);
			question.err_time = System.currentTimeMillis();
			activity.onAnswerResult(correct, question);
		}
	}

	public final void openFeedback() {
		ExamineListActivity activity = (ExamineListActivity) getActivity();
		if (activity != null) {
			activity.onQuestionFeedback(question);
		}
	}

	public final void setupOptions(RecyclerView view, ExamineQuestion quest, Callback<List<Character>> callback) {

		options = new ArrayList<>();
		// Empty options are skipped and the rest keep their A–D order. A true/false question
		// therefore lists two rows, and an empty option_b moves option_c into the second row.
		if (!TextUtils.isEmpty(quest.option_a))
			options.add(quest.option_a);
		if (!TextUtils.isEmpty(quest.option_b))
			options.add(quest.option_b);
		if (!TextUtils.isEmpty(quest.option_c))
			options.add(quest.option_c);
		if (!TextUtils.isEmpty(quest.option_d))
			options.add(quest.option_d);

		optionAdapter = new MultiSelectAdapter(options);
		optionAdapter.setMultiSelect(quest.q_type == 3, getContext());
		optionAdapter.setCallback(callback);
		view.setLayoutManager(new LinearLayoutManager(getContext()));
		view.setAdapter(optionAdapter);
	}

	public final void showImageDialog(int resId) {
		// One dialog instance is reused across taps; its own showing flag blocks a second show
		// while it is open.
		if (imageDialog == null) {
			imageDialog = new ImageDialogFragment();
		}
		imageDialog.setResId(resId);
		if (getFragmentManager() != null) {
			imageDialog.show(getFragmentManager(), "展示图片");
		}
	}

	/**
	 * Maps question type 1, 2 or 3 to its label; any other value yields an empty label.
	 */
	public final String getTypeName(int type) {
		if (type == 1) {
			return "判断";
		} else if (type == 2) {
			return "单选";
		} else if (type == 3) {
			return "多选";
		}
		return "";
	}
}
