/*
 * Shadows JobSchedulerImpl from Android O on, so that each work item enqueued for a
 * JobIntentService is also kept, in order, in WORK for Host to run. super still records it as
 * Robolectric does.
 */
package com.obdezo.instagram;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Robolectric records the work given to JobScheduler but never runs it; this keeps each work item
 * (the intent, addressed to its JobIntentService) so that Host can run it as the system would.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class HostJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    static final List<Intent> WORK = Collections.synchronizedList(new ArrayList<>());

    @Implementation(minSdk = Build.VERSION_CODES.O)
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        // Copying leaves the app's intent unchanged while the copy's component is set to the job's
        // service, which Host loads by class name.
        WORK.add(new Intent(work.getIntent()).setComponent(job.getService()));
        return super.enqueue(job, work);
    }
}
