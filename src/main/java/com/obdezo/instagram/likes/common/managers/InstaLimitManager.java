/*
 * Keeps a persisted lock flag for likes and follows in Hawk under LIMIT_ERROR_STATE and clears it
 * after LIMIT_ERROR_TIMEOUT. Callers poll the static isInstaLimit. init, run on the singleton,
 * reads the stored state on a background thread. It either clears the state at once or arms a
 * main-thread CountDownTimer for the time left. Clearing always writes a fresh unlocked LastState
 * and then calls onCancel on the TimeoutListener, if one is set.
 */
package com.obdezo.instagram.likes.common.managers;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.orhanobut.hawk.Hawk;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Когда достигнут лимит на лайки/подписки, мы блокируем все действия в приложении.
 */

public class InstaLimitManager {
    /**
     * Тег для логов.
     */
    private static final String LOG_TAG = InstaLimitManager.class.getName();

    private static final String TIME_KEY = "last_state";

    /**
     * Время разблокировки библиотеки ошибок.
     */
    public static final long LIMIT_ERROR_TIMEOUT = TimeUnit.SECONDS.toMillis(5L);

    /**
     * Слушатель ошибок.
     */
    private TimeoutListener timeoutListener;

    /**
     * Приветствуем одиночку (XD).
     */
    private static InstaLimitManager instance;

    /**
     * Флаг лимита.
     */
    public static boolean isInstaLimit() {
        // With no stored entry the default unlocked state is returned, so a fresh install reports
        // no limit.
        LastState state = Hawk.get("LIMIT_ERROR_STATE", new LastState(0, false));
        return state.isLimit();
    }

    /**
     * Для запуска менеджера ошибок.
     */
    @SuppressLint("StaticFieldLeak")
    public void init(){
        // Делаем эту операцию асинхронной и забываем
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                LastState state = Hawk.get("LIMIT_ERROR_STATE", new LastState(0, false));

                if(state.isLimit()){
                    long currentMillis = Calendar.getInstance().getTime().getTime();
                    long lastStateMillis = state.time;
                    // Elapsed time since the stored lock. For example, a lock stored 2000 ms ago
                    // gives a frame of 2000. That is not over the 5000 ms timeout, so the timer
                    // below runs for the remaining 3000 ms.
                    long frame = currentMillis - lastStateMillis;

                    if(frame > LIMIT_ERROR_TIMEOUT) {
                        Hawk.put("LIMIT_ERROR_STATE", new LastState(0, false));
                        // On this path the listener is called from the background task's thread.
                        // After the timer finishes, it is called from the main thread instead.
                        onTimeoutCancel();
                    } else {
                        startTimer(LIMIT_ERROR_TIMEOUT - frame);
                    }
                } else {
                    // With no lock stored the full timeout is still armed, so a listener set now
                    // gets onCancel about five seconds later.
                    startTimer(LIMIT_ERROR_TIMEOUT);
                }
                return null;
            }
        }.execute();
    }

    /**
     * Устанавливаем необходимый таймаут.
     * The timer is made on the main thread: it needs a thread with a message loop, which the
     * background task's worker has not.
     * @param frame Период до разблокировки.
     */
    private void startTimer(final long frame) {
        // The tick interval equals the whole duration and onTick is empty, so only onFinish has an
        // effect.
        new Handler(Looper.getMainLooper()).post(() -> new CountDownTimer(frame, frame){
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The lock is reset in storage before the listener is told, so a listener that
                // calls isInstaLimit already sees false.
                Hawk.put("LIMIT_ERROR_STATE", new LastState(0, false));

                onTimeoutCancel();
            }
        }.start());
    }

    /**
     * Уведомляем слушателя об окончании блокировки.
     */
    private void onTimeoutCancel(){
        if(timeoutListener != null)
            timeoutListener.onCancel();
    }

    /**
     * Интерфейс на котором то буду тебя тревожить)
     */
    public interface TimeoutListener {
        void onCancel();
    }

    /**
     * Здесь мы будем хранить состояние этой библиотеки
     */
    public static class LastState {
        /**
         * Moment of the lock in milliseconds, compared with the current clock in init; status true
         * means locked.
         */
        long time;
        boolean status;

        LastState(long time, boolean status){
            this.time = time;
            this.status = status;
        }

        public boolean isLimit() {
            return status;
        }
    }

    /** GETTERS & SETTERS */

    /**
     * Получаем/Устанавливаем слушатель ошибок.
     */
    public TimeoutListener getTimeoutListener() {
        return timeoutListener;
    }

    public void setTimeoutListener(TimeoutListener timeoutListener) {
        this.timeoutListener = timeoutListener;
    }

    /**
     * Получаем экземпляр класса.
     */
    public static InstaLimitManager getInstance() {
        // Created on the first call and kept in a static field afterwards.
        if(instance == null)
            instance = new InstaLimitManager();
        return instance;
    }
}
