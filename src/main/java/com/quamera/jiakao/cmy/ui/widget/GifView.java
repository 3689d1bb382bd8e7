/*
 * Plays an animated GIF decoded into a Movie. On each frame while not paused, it picks the movie
 * time from the time since movieStart, modulo the movie's length. onDraw scales the movie to fit
 * the view, centers it and requests the next animation frame, so it keeps redrawing until paused.
 * setPaused keeps currentTime and, on resume, shifts movieStart so playback continues.
 */
package com.quamera.jiakao.cmy.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays a GIF resource through {@link Movie}. A resource that decodes to no movie draws nothing.
 */
public class GifView extends View {
    public Movie movie;
    public boolean paused;
    /** Start of the current run, shifted on resume so the movie goes on where it stopped. */
    public long movieStart;
    public int currentTime;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMovieResource(int resId) {
        // A new resource resets the clock. A movieStart of 0 means not started, so the next onDraw
        // begins the run.
        movie = Movie.decodeStream(getResources().openRawResource(resId));
        movieStart = 0;
        currentTime = 0;
        requestLayout();
        invalidate();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            // Moving the start back by currentTime continues the movie: paused at 300 ms and
            // resumed at uptime 10,000, movieStart becomes 9,700.
            movieStart = SystemClock.uptimeMillis() - currentTime;
        }
        invalidate();
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // With a movie, its pixel size is the wanted size, limited by the parent's specs.
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec),
                resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        if (!paused) {
            long now = SystemClock.uptimeMillis();
            if (movieStart == 0) {
                movieStart = now;
            }
            // A movie that reports no length loops over 1000 ms, which also keeps the modulo from
            // dividing by zero.
            int duration = movie.duration() > 0 ? movie.duration() : 1000;
            currentTime = (int) ((now - movieStart) % duration);
        }
        movie.setTime(currentTime);
        // Fits the movie inside the view and keeps its aspect ratio: a 200x100 movie in a 400x400
        // view gets scale 2 and is drawn at (0, 50) in scaled units, centered vertically.
        float scale = Math.min((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        canvas.save();
        canvas.scale(scale, scale);
        movie.draw(canvas, (getWidth() / scale - movie.width()) / 2f, (getHeight() / scale - movie.height()) / 2f);
        canvas.restore();
        if (!paused) {
            postInvalidateOnAnimation();
        }
    }
}
