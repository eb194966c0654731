// Stand-in for the WAT host: text, number and time helpers, and one transaction over several data managers.
package com.wat.delphi.util;

import com.wat.core.component.WatForm;
import com.wat.core.dal.DxDataManager;
import com.wat.core.dal.WatDatabase;

import java.sql.SQLException;
import java.sql.Types;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

public class Delphi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss[.SSS][.SS][.S]");

    public static boolean isNullString(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Digits only: the log readers parse what passes as an int. */
    public static boolean isNumber(String s) {
        return s != null && s.trim().matches("\\d+");
    }

    public static boolean isInteger(String s) {
        return s != null && s.trim().matches("[+-]?\\d+");
    }

    /** The time text of a log line, such as 2026-12-17 10:00:01.250, in milliseconds. */
    public static long getTime(String s) {
        return LocalDateTime.parse(s.trim(), TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    public static String initcap(String s) {
        return isNullString(s) ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    /** The width of a text in half-width characters: a character beyond ASCII counts two. */
    public static int getTextCount(String s) {
        int count = 0;
        for (char c : (s == null ? "" : s).toCharArray()) {
            count += c < 128 ? 1 : 2;
        }
        return count;
    }

    /** The Java type of a java.sql.Types value: boolean, byte, short, int, long, float, double, String or Date. */
    public static String sqlType2JavaType(int sqlType) {
        switch (sqlType) {
            case Types.BIT:
            case Types.BOOLEAN:
                return "boolean";
            case Types.TINYINT:
                return "byte";
            case Types.SMALLINT:
                return "short";
            case Types.INTEGER:
                return "int";
            case Types.BIGINT:
                return "long";
            case Types.REAL:
            case Types.FLOAT:
                return "float";
            case Types.DOUBLE:
            case Types.NUMERIC:
            case Types.DECIMAL:
                return "double";
            case Types.DATE:
            case Types.TIME:
            case Types.TIMESTAMP:
            case Types.TIME_WITH_TIMEZONE:
            case Types.TIMESTAMP_WITH_TIMEZONE:
                return "Date";
            default:
                return "String";
        }
    }

    /** Commits every manager in one transaction: "ok", or the message with the error. */
    public static Object transCommit(DxDataManager[] managers, WatForm form, String errorMessage) {
        return transCommit(Arrays.asList(managers), form, errorMessage);
    }

    public static Object transCommit(List managers, WatForm form, String errorMessage) {
        try {
            WatDatabase.inTransaction(con -> {
                for (Object m : managers) {
                    ((DxDataManager) m).writeChanges(con);
                }
            });
        } catch (SQLException | RuntimeException e) {
            return errorMessage + e.getMessage();
        }
        for (Object m : managers) {
            ((DxDataManager) m).acceptChanges();
        }
        return "ok";
    }
}
