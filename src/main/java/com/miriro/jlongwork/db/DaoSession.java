package com.miriro.jlongwork.db;

import com.miriro.jlongwork.entity.CalendarEvent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig calendarEventDaoConfig;

    private final CalendarEventDao calendarEventDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        calendarEventDaoConfig = daoConfigMap.get(CalendarEventDao.class).clone();
        calendarEventDaoConfig.initIdentityScope(type);

        calendarEventDao = new CalendarEventDao(calendarEventDaoConfig, this);

        registerDao(CalendarEvent.class, calendarEventDao);
    }

    public CalendarEventDao getCalendarEventDao() {
        return calendarEventDao;
    }

}
