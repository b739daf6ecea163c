package com.miriro.jlongwork.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.db.CalendarEventDao;
import com.miriro.jlongwork.entity.CalendarEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Sale reminders in the system calendar (CalendarContract). A reminder is an event at the sale's
 * start with an alert a few minutes before, written into the first calendar the app may write to,
 * or into a local calendar of its own made when there is none. The app also keeps a CalendarEvent
 * row per reminder (greenDAO) to mark reminded items; the calendar event is found again by title.
 */
public class SystemCalendarUtils {

    private static final String CALENDAR_NAME = "jlongwork";
    private static final String CALENDAR_ACCOUNT_NAME = "jlongwork@miriro.com";

    /**
     * The event lasts this long from the sale's start.
     */
    private static final long EVENT_DURATION = 10 * 60 * 1000L;
    /**
     * The alert goes off this many minutes before the start.
     */
    private static final int REMINDER_MINUTES = 5;

    private static final String[] PERMISSIONS = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    private static final int REQUEST_CODE_CALENDAR = 101;

    public interface SuccessBack {
        void success();

        void failed();
    }

    /**
     * Writes the calendar event with its alert, then the CalendarEvent row (beanId, title, content,
     * beginTime, type), then calls back. Without calendar permission it asks for it (when context
     * is an activity) and reports failed; the user taps again once allowed.
     */
    public static void createReminder(SuccessBack back, Context context, CalendarEventDao dao, String beanId,
                                      String title, String content, long beginTime, String type) {
        if (!hasPermission(context)) {
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context, PERMISSIONS, REQUEST_CODE_CALENDAR);
            }
            ToastHelper.showTipNormal(context, "请允许访问日历后再设置提醒");
            back.failed();
            return;
        }
        try {
            long calendarId = getCalendarId(context);
            if (calendarId < 0) {
                ToastHelper.showTipNormal(context, "设置提醒失败");
                back.failed();
                return;
            }
            ContentResolver resolver = context.getContentResolver();

            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, content);
            event.put(CalendarContract.Events.DTSTART, beginTime);
            event.put(CalendarContract.Events.DTEND, beginTime + EVENT_DURATION);
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                ToastHelper.showTipNormal(context, "设置提醒失败");
                back.failed();
                return;
            }

            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
            reminder.put(CalendarContract.Reminders.MINUTES, REMINDER_MINUTES);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            if (resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) == null) {
                // an event without its alert reminds no one
                resolver.delete(eventUri, null, null);
                ToastHelper.showTipNormal(context, "设置提醒失败");
                back.failed();
                return;
            }

            dao.insert(new CalendarEvent(null, beanId, title, content, beginTime, type));
            ToastHelper.showTipNormal(context, "设置提醒成功，开抢前" + REMINDER_MINUTES + "分钟提醒您");
            back.success();
        } catch (Exception e) {
            JLongLogs.uploadError(e);
            ToastHelper.showTipNormal(context, "设置提醒失败");
            back.failed();
        }
    }

    /**
     * Deletes the calendar events titled title. True when the calendar could be worked on (also
     * when no such event is left, e.g. the user removed it in the calendar app); false without
     * permission or on an error.
     */
    public static boolean deleteCalendarEvent(Context context, String title) {
        if (!hasPermission(context)) {
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context, PERMISSIONS, REQUEST_CODE_CALENDAR);
            }
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        List<Long> ids = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = resolver.query(CalendarContract.Events.CONTENT_URI,
                    new String[]{CalendarContract.Events._ID},
                    CalendarContract.Events.TITLE + " = ?", new String[]{title}, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ids.add(cursor.getLong(0));
                }
            }
            for (long id : ids) {
                resolver.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id), null, null);
            }
            return true;
        } catch (Exception e) {
            JLongLogs.uploadError(e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static boolean hasPermission(Context context) {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The first calendar events may be written to; when there is none, the app's own local
     * calendar is made. -1 when neither works.
     */
    private static long getCalendarId(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                    new String[]{CalendarContract.Calendars._ID},
                    CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ?",
                    new String[]{String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return addCalendarAccount(context);
    }

    private static long addCalendarAccount(Context context) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, context.getString(R.string.app_name));
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.RED);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDAR_ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        // a local calendar may only be made by its "sync adapter"
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri result = context.getContentResolver().insert(uri, values);
        return result == null ? -1 : ContentUris.parseId(result);
    }
}
