/*
 * Scheduled task that deletes quote log records (plat_quotelog) whose quoteendtime is on or before
 * a cutoff, which is today's local midnight moved back a number of months. The month count comes
 * from the optional string parameter keepmonth and defaults to 3. execute builds the cutoff
 * through getDateStartTime and then runs one filtered delete.
 */
package kd.scmc.pms.business.task;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.exception.KDBizException;
import kd.bos.exception.KDException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.schedule.executor.AbstractTask;
import kd.bos.servicehelper.TimeServiceHelper;
import kd.bos.servicehelper.operation.DeleteServiceHelper;

/**
 * 清理报价日志
 * 定时任务，把报价日志记录中超过保留月数（默认3个月）的记录删掉
 */
public class CleanQuoteLogTask extends AbstractTask {

    private static final Log log = LogFactory.getLog(CleanQuoteLogTask.class);

    @Override
    public void execute(RequestContext requestContext, Map<String, Object> map) throws KDException {
        // 参数接收  指定保留多少个月内的数据，其他全部删除
        int keepMonth = 3;
        if (map != null) {
            log.info("CleanQuoteLogTask's param = " + map);
            // Only a String value is read, so an Integer or other type is ignored and 3 stays. A
            // non-numeric string like "abc" also keeps 3 after the catch.
            if (map.get("keepmonth") != null && map.get("keepmonth") instanceof String) {
                String keepMonthStr = (String)map.get("keepmonth") ;
                try {
                    keepMonth = Integer.parseInt(keepMonthStr);
                } catch (Exception e) {
                    log.info("CleanQuoteLogTask's param require int type ");
                }
            }
        } else {
            log.info("CleanQuoteLogTask's param = ");
        }

        Date dateNow = this.getDateStartTime(TimeServiceHelper.now());
        Instant instant = dateNow.toInstant();
        ZoneId zone = ZoneId.systemDefault();
        LocalDateTime localDateTime = LocalDateTime.ofInstant(instant, zone);
        // minusMonths clamps to the last valid day, so a day-31 start with a 30-day target month
        // lands on day 30. keepmonth "0" puts the cutoff at today's midnight.
        LocalDate compareDate = localDateTime.toLocalDate().minusMonths(keepMonth);
        Date keepStartTime = java.sql.Date.valueOf(compareDate);
        // Inclusive, so a record ending exactly at the cutoff midnight is deleted.
        QFilter dateFilter = new QFilter("quoteendtime", "<=", keepStartTime);
        DeleteServiceHelper.delete("plat_quotelog",new QFilter[]{dateFilter});
    }

    private Date getDateStartTime(Date date) {
        Calendar cal=Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        // Calendar keeps the milliseconds; formatting to whole seconds and parsing back drops
        // them, giving an exact midnight.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = formatter.format(cal.getTime());
        try{
            return formatter.parse(dateStr);
        }catch(ParseException e){
            throw new KDBizException(e.getMessage());
        }
    }
}
