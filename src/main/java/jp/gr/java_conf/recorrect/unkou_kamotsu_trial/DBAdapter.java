/*
 * Stores the app's question data in one SQLite database and tracks the answer state of each
 * question. A nested SQLiteOpenHelper creates four tables (program, genre, test and score) when
 * the database is first opened. Each method runs parameterized queries, updates or inserts against
 * the table whose name was passed to the most recent constructor. That name is held in a static
 * field shared by every instance. Callers construct an adapter and call open() before anything
 * else. They then read through methods that return Cursors, which the caller must close, write the
 * judge, round, stock and score columns that record progress, insert rows with the saveAll methods
 * or createScore, and finish with close().
 */
package jp.gr.java_conf.recorrect.unkou_kamotsu_trial;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DBAdapter {

    //定数
    public static final String COL_ID = "_id";
    /**
     * Column names used both by the CREATE TABLE statements in DatabaseHelper and by every query;
     * day and programorder are declared TEXT, so they hold their numbers as text and are filtered
     * with string arguments.
     */
    public static final String COL_DAY = "day";
    public static final String COL_ORDER = "programorder";
    //問題文
    public static final String COL_DATA = "data";
    //日別試験の合否の列の名前
    public static final String COL_JUDGE = "judge";
    //日別試験で不正解な問題のみを再出題するモードの列の名前
    public static final String COL_ROUND = "round";
    //自分だけの達成記録を保存する列の名前
    public static final String COL_SCORE1 = "score1";
    public static final String COL_SCORE2 = "score2";
    public static final String COL_SCORE3 = "score3";
    //「後で復習する」のモードを達成記録に記録するための列の名前
    public static final String COL_STOCK = "stock";
    //「後で復習する」のモードの合否を設定する列の名前
    public static final String COL_STOCKJUDGE = "stockjudge";
    //模試に使用する列の名前
    public static final String COL_TESTROUND = "testround";
    //模試の合否を保存する列の名前
    public static final String COL_TESTJUDGE = "testjudge";
    //模試の実行回数を保存する列の名前
    public static final String COL_TIMES = "times";
    public static final String COL_GENRE = "genre";
    public static final String COL_WALL = "programwall";
    //テーブル名
    public static final String PROGRAM_TABLE = "program";
    public static final String GENRE_TABLE = "genre";
    public static final String TEST_TABLE = "test";
    public static final String SCORE_TABLE = "score";
    //復習モードでどのテーブルを使うかを判別するために必要な変数
    public static String table_name;
    //判定結果のテンプレ
    public static final String SEIKAI = "正解";
    public static final String FUSEIKAI = "不正解";
    /**
     * Stored value for a question with no answer yet; every saveAll insert starts judge with it,
     * and the genre table also starts stockjudge and testjudge with it.
     */
    public static final String UNANSWERED = "unanswered";
    //不正解かどうか
    private final String CORRECT = "correct";
    /**
     * CORRECT and INCORRECT are the values the filters in this class compare the judge columns
     * against, while SEIKAI and FUSEIKAI are only labels returned by getJiccjiTestJudge; the save
     * methods store whatever string the caller passes, so callers must pass these exact values for
     * getCorrect, getIncorrect and getByGenreScore to match.
     */
    private final String INCORRECT = "incorrect";
    /**
     * Round flags are stored as the text values true and false, not as SQLite integers, and every
     * filter compares them as strings.
     */
    private final String ROUND_TRUE = "true";
    private final String ROUND_FALSE = "false";
    //DBADAPTERのテンプレ的なもの
    public static final String STOCK_TRUE = "true";
    /**
     * Public so that callers of saveStock can pass the same strings that getStock, getStockCorrect
     * and getAlreadyStock compare against.
     */
    public static final String STOCK_FALSE = "false";

    static final String DATABASE_NAME = "unkou_kamotsu.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that hold a database
     * created with an older number.
     */
    static final int DATABASE_VERSION = 1;

    protected DatabaseHelper dbHelper;
    /**
     * db stays null until open() runs, so any query or update made before open() throws a
     * NullPointerException.
     */
    protected SQLiteDatabase db;
    protected final Context context;

    /**
     * Only creates the helper; the database file is not opened or created until open() is called.
     */
    public DBAdapter(Context context, String table_name) {
        this.context = context;
        dbHelper = new DatabaseHelper(this.context);
        // table_name is static, so this assignment changes the table used by every DBAdapter
        // instance, including ones built earlier: constructing one for score after one for genre
        // makes both act on score.
        this.table_name = table_name;
    }

    //DB開く
    public DBAdapter open() {
        // On the first call on a device this creates the database file and runs
        // DatabaseHelper.onCreate, which builds all four tables at once; returning this allows
        // construction and open() in one expression.
        db = dbHelper.getWritableDatabase();
        return this;
    }

    //DB閉じる
    public void close() {
        // Closes the database the helper opened; open() must be called again before further
        // queries.
        dbHelper.close();
    }

    //すべての判定を未回答にする
    public boolean deleteAllJudge() {
        ContentValues values = new ContentValues();
        values.put(COL_JUDGE, UNANSWERED);
        String where = null;
        String[] whereArgs = null;
        // A null where clause updates every row of the current table; the result is true only when
        // at least one row changed, so an empty table gives false.
        return db.update(table_name, values, where, whereArgs) > 0;
    }

    //個別設問の判定を未回答にする
    public void deleteJudge(String programorder, String genre) {
        ContentValues values = new ContentValues();
        values.put(COL_JUDGE, UNANSWERED);
        // Matches every row with this programorder and genre, on all days where the table has a
        // day column.
        String where = COL_ORDER + "=? and " + COL_GENRE + "=?";
        String[] whereArgs = new String[]{String.valueOf(programorder), String.valueOf(genre)};
        db.update(table_name, values, where, whereArgs);
    }

    //個別設問の復習モードの判定を未回答にする
    public void deleteStockJudge(String programorder, String genre) {
        ContentValues values = new ContentValues();
        // Only stockjudge is reset here, so the regular judge of the same rows keeps its value.
        values.put(COL_STOCKJUDGE, UNANSWERED);
        String where = COL_ORDER + "=? and " + COL_GENRE + "=?";
        String[] whereArgs = new String[]{String.valueOf(programorder), String.valueOf(genre)};
        db.update(table_name, values, where, whereArgs);
    }

    //すべて取得
    public Cursor getAll() {
        String[] columns = null;
        String where = null;
        String[] whereArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;

        // Returns every column of every row in the current table; the caller owns the Cursor and
        // must close it, as with every Cursor-returning method here.
        Cursor cursor = db.query(table_name, columns, where, whereArgs, groupBy, having, orderBy);
        return cursor;
    }

    /**
     * Returns only the data column for one day, programorder and genre block, with no round or
     * judge filter, so the Cursor holds every question of that block.
     */
    public Cursor getProgramData(String day, String programorder, String genre) {
        String[] columns = new String[]{COL_DATA};
        String where = COL_DAY + "=? and " + COL_ORDER + "=? and " + COL_GENRE + "=?";
        String[] whereArgs = new String[]{day, programorder, genre};
        String groupBy = null;
        String having = null;
        String orderBy = null;

        Cursor cursor = db.query(table_name, columns, where, whereArgs, groupBy, having, orderBy);
        return cursor;
    }

    //data取得
    public Cursor getData(String programorder, String genre) {
        String[] columns = new String[]{COL_DATA};
        // Same filter as getProgramData without the day condition, which suits the genre table,
        // whose schema has no day column.
        String where = COL_ORDER + "=? and " + COL_GENRE + "=?";
        String[] whereArgs = new String[]{programorder, genre};
        String groupBy = null;
        String having = null;
        String orderBy = null;

        Cursor cursor = db.query(table_name, columns, where, whereArgs, groupBy, having, orderBy);
        return cursor;
    }

    //特定のroundがtrueであるdata取得
    public Cursor getTestData(String day, String programorder, String genre) {
        String[] columns = new String[]{COL_DATA};
        // The extra round = true condition limits the result to questions picked by setTestRound
        // or put back into the round by setProgramRound.
        String where = COL_DAY + "=? and " + COL_ORDER + "=? and " + COL_ROUND + "=? and " + COL_GENRE + "=?";
        String[] whereArgs = new String[]{day, programorder, ROUND_TRUE, genre};
        String groupBy = null;
        String having = null;
        String orderBy = null;

        Cursor cursor = db.query(table_name, columns, where, whereArgs, groupBy, having, orderBy);
        return cursor;
    }

    //日別試験の結果取得
    public ArrayList getJiccjiTestJudge(String genre) {
        String[] columns = new String[]{COL_JUDGE};
        // Filters only by round and genre, not by day or programorder, so it collects every
        // round-true row of the genre in the current table.
        String where = COL_ROUND + "=? and " + COL_GENRE + "=?";
        String[] whereArgs = new String[]{ROUND_TRUE, genre};
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor cursor = db.query(table_name, columns, where, whereArgs, groupBy, having, orderBy);
        ArrayList<String> judgeArray = new ArrayList<String>();
        while (cursor.moveToNext()) {
            int columnIndex = cursor.getColumnIndexOrThrow(COL_JUDGE);
            String judge = cursor.getString(columnIndex);
            // Only the exact string correct becomes SEIKAI; for example judges correct,
            // unanswered, incorrect give 正解, 不正解, 不正解, one label per row in cursor order.
            if (judge.equals(CORRECT)) {
                judgeArray.add(SEIKAI);
            } else {
                //incorrect(不正解)とunansweredはすべて不正解なので
                judgeArray.add(FUSEIKAI);
            }
        }
        cursor.close();
        return judgeArray;
    }

    //wall取得
    public String getWall(String day, String programorder, String genre) {
        String[] columns = new String[]{COL_WALL};
        String where = COL_DAY + "=? and " + COL_ORDER + "=? and " + COL_GENRE + "=?";
        String[] whereArgs = new String[]{day, programorder, genre};
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor cursor = db.query(table_name, columns, where, whereArgs, groupBy, having, orderBy);
        String wall;
        // Only the first matching row is read; the query must match at least one row, because
        // reading a column from an empty cursor throws.
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndexOrThrow(COL_WALL);
        // The wall value is returned as a string because the column is declared TEXT, even though
        // the saveAll inserts pass an int.
        wall = cursor.getString(columnIndex);
        cursor.close();
        return wall;
    }

    //特定のroundがtrueかつjudgeがunansweredのdataを取得
    public Cursor getUnanswered(String programorder, String genre) {
        String[] columns = new String[]{COL_DATA};
        // Returns the retake set left by replaceJudge: rows still in the round whose judge is
        // unanswered; unlike the program methods it has no day condition.
        String where = COL_ORDER + "=? and " + COL_ROUND + "=? and " + COL_GENRE + "=? and " + COL_JUDGE + "=?";
        String[] whereArgs = new String[]{programorder, ROUND_TRUE, genre, UNANSWERED};
        String groupBy = null;
        String having = null;
        String orderBy = null;

        Cursor cursor = db.query(table_name, columns, where, whereArgs, groupBy, having, orderBy);

        return cursor;
    }

    //特定のroundかつstockが(true)stockjudgeがunansweredのdataを取得
    public Cursor getStockUnanswered(String programorder, String genre) {
        String[] columns = new String[]{COL_DATA};
        // Needs all five conditions, so a question comes back only if it is stocked, still in the
        // round and not yet answered in stock mode; stockjudge is a separate column, so this
        // progress never changes the regular judge.
        String where = COL_ORDER + "=? and " + COL_ROUND + "=? and " + COL_GENRE + "=? and " + COL_STOCK + "=? and " + COL_STOCKJUDGE + "=?";
        String[] whereArgs = new String[]{programorder, ROUND_TRUE, genre, STOCK_TRUE, UNANSWERED};
        String groupBy = null;
        String having = null;
        String orderBy = null;

        Cursor cursor = db.query(table_name, columns, where, whereArgs, groupBy, having, orderBy);

        return cursor;
    }

    //判定がincorrectの問題のみを取得
    public Cursor getIncorrect(String programorder, String genre) {
        String[] columns = new String[]{COL_DATA};
        // Matches only incorrect, not unanswered, unlike getJiccjiTestJudge, which labels both as
        // 不正解.
        String where = COL_ORDER + "=? and " + COL_GENRE + "=? and " + COL_JUDGE + "=?";
        String[] whereArgs = new String[]{programorder, genre, INCORRECT};
        String groupBy = null;
        String having = null;
        String orderBy = null;

        Cursor cursor = db.query(table_name, columns, where, whereArgs, groupBy, having, orderBy);

        return cursor;
    }

    //判定がcorrectの問題を取得
    public Cursor getCorrect(String day, String programorder, String genre) {
        String[] columns = new String[]{COL_DATA};
        String where = COL_DAY + "=? and " + COL_ORDER + "=? and " + COL_ROUND + "=? and " + COL_GENRE + "=? and " + COL_JUDGE + "=?";
        // Round must be false here: replaceJudge takes correctly answered rows out of the round,
        // so this returns questions of the day block already cleared in earlier passes.
        String[] whereArgs = new String[]{day, programorder, ROUND_FALSE, genre, CORRECT};
        String groupBy = null;
        String having = null;
        String orderBy = null;

        Cursor cursor = db.query(table_name, columns, where, whereArgs, groupBy, having, orderBy);

        return cursor;
    }

    //ジャンルの担当programorderから正解の問題を取得(programテーブル用)
    public Cursor getProgramProvisionalCorrect(String day, String programorder, String genre) {
        String[] columns = new String[]{COL_DATA};
        // There is no round condition, so correct answers count whether or not the row is still in
        // the round.
        String where = COL_DAY + "=? and " + COL_ORDER + "=? and " + COL_GENRE + "=? and " + COL_JUDGE + "=?";
        String[] whereArgs = new String[]{day, programorder, genre, CORRECT};
        String groupBy = null;
        String having = null;
        String orderBy = null;

        Cursor cursor = db.query(table_name, columns, where, whereArgs, groupBy, having, orderBy);

        return cursor;
    }

    //ジャンルの担当programorderから正解の問題を取得 (genreテーブル用)
    public Cursor getProvisionalCorrect(String programorder, String genre) {
        String[] columns = new String[]{COL_DATA};
        // Same as getProgramProvisionalCorrect without day, for tables with no day column.
        String where = COL_ORDER + "=? and " + COL_GENRE + "=? and " + COL_JUDGE + "=?";
        String[] whereArgs = new String[]{programorder, genre, CORRECT};
        String groupBy = null;
        String having = null;
        String orderBy = null;

        Cursor cursor = db.query(table_name, columns, where, whereArgs, groupBy, having, orderBy);

        return cursor;
    }

    //正解のdataを取得 (testテーブル用)
    public Cursor getTestCorrect(String genre) {
        String[] columns = new String[]{COL_DATA};
        // Uses testjudge instead of judge, so mock test results are counted apart from daily and
        // review results, and there is no programorder condition, so it covers the whole genre.
        String where = COL_GENRE + "=? and " + COL_TESTJUDGE + "=?";
        String[] whereArgs = new String[]{genre, CORRECT};
        String groupBy = null;
        String having = null;
        String orderBy = null;

        Cursor cursor = db.query(table_name, columns, where, whereArgs, groupBy, having, orderBy);

        return cursor;
    }

    //ストックしたdataを取得する
    public Cursor getStock(String programorder, String genre) {
        String[] columns = new String[]{COL_DATA};
        // Stocked rows must also be in the round; a stocked row whose round is false is not
        // returned.
        String where = COL_ORDER + "=? and " + COL_ROUND + "=? and " + COL_GENRE + "=? and " + COL_STOCK + "=?";
        String[] whereArgs = new String[]{programorder, ROUND_TRUE, genre, STOCK_TRUE};
        String groupBy = null;
        String having = null;
        String orderBy = null;

        Cursor cursor = db.query(table_name, columns, where, whereArgs, groupBy, having, orderBy);

        return cursor;
    }

    //ストックしたdataから正解の問題を取得する
    public Cursor getStockCorrect(String programorder, String genre) {
        String[] columns = new String[]{COL_DATA};
        // Stocked rows in the round whose stock-mode answer was correct; together with
        // getStockUnanswered it splits the rows of getStock by stockjudge.
        String where = COL_ORDER + "=? and " + COL_ROUND + "=? and " + COL_GENRE + "=? and " + COL_STOCK + "=? and " + COL_STOCKJUDGE + "=?";
        String[] whereArgs = new String[]{programorder, ROUND_TRUE, genre, STOCK_TRUE, CORRECT};
        String groupBy = null;
        String having = null;
        String orderBy = null;

        Cursor cursor = db.query(table_name, columns, where, whereArgs, groupBy, having, orderBy);

        return cursor;
    }

    //日別試験用round機構(genre指定)
    public void setProgramRound(String day, String programorder, String genre) {
        ContentValues values = new ContentValues();
        values.put(COL_ROUND, ROUND_TRUE);

        // Puts a whole day, programorder and genre block back into the round without touching
        // judge; unsetProgramRound reverses this and also resets judge to unanswered.
        db.update(table_name, values, COL_DAY + "=? and " + COL_ORDER + "=? and " + COL_GENRE + "=?", new String[]{String.valueOf(day), String.valueOf(programorder), String.valueOf(genre)});
    }

    //一般復習用round(genreのみ指定、ジャンル全体を再出題)
    public void setRound(String programorder, String genre) {
        ContentValues values = new ContentValues();
        values.put(COL_ROUND, ROUND_TRUE);

        // Same as setProgramRound but for every row with this programorder and genre, regardless
        // of day.
        db.update(table_name, values, COL_ORDER + "=? and " + COL_GENRE + "=?", new String[]{String.valueOf(programorder), String.valueOf(genre)});
    }

    public void unsetProgramRound(String day, String programorder, String genre) {
        ContentValues values = new ContentValues();
        values.put(COL_ROUND, ROUND_FALSE);
        values.put(COL_JUDGE, UNANSWERED);

        // Clearing judge together with round means a block taken out of the round starts
        // unanswered the next time it is put back.
        db.update(table_name, values, COL_DAY + "=? and " + COL_ORDER + "=? and " + COL_GENRE + "=?", new String[]{String.valueOf(day), String.valueOf(programorder), String.valueOf(genre)});
    }

    public void unsetRound(String programorder, String genre) {
        ContentValues values = new ContentValues();
        values.put(COL_ROUND, ROUND_FALSE);

        // Unlike unsetProgramRound, this leaves judge unchanged.
        db.update(table_name, values, COL_ORDER + "=? and " + COL_GENRE + "=?", new String[]{String.valueOf(programorder), String.valueOf(genre)});
    }

    //roundがtrueであるdataを取得
    public Cursor getProgramRound(String day, String programorder, String genre) {
        String[] columns = new String[]{COL_DATA};
        // Same conditions as getTestData, written in a different order.
        String where = COL_DAY + "=? and " + COL_ORDER + "=? and " + COL_GENRE + "=? and " + COL_ROUND + "=?";
        String[] whereArgs = new String[]{day, programorder, genre, ROUND_TRUE};
        String groupBy = null;
        String having = null;
        String orderBy = null;

        Cursor cursor = db.query(table_name, columns, where, whereArgs, groupBy, having, orderBy);
        return cursor;
    }

    //roundがtrueであるdataを取得(genreテーブル用)
    public Cursor getRound(String programorder, String genre) {
        String[] columns = new String[]{COL_DATA};
        String where = COL_ORDER + "=? and " + COL_GENRE + "=? and " + COL_ROUND + "=?";
        String[] whereArgs = new String[]{programorder, genre, ROUND_TRUE};
        String groupBy = null;
        String having = null;
        String orderBy = null;

        Cursor cursor = db.query(table_name, columns, where, whereArgs, groupBy, having, orderBy);
        return cursor;
    }

    //ランダムに選んだalltime問のroundをtrueにする(労働基準法と実務は1・2で始まる問題からalltime-2問、3〜5で始まる問題から2問)
    public void setTestRound(String day, String programorder, String genre, String alltime) {
        ContentValues values = new ContentValues();
        // The same ContentValues instance is reused for every update below, and each update only
        // sets round to true.
        values.put(COL_ROUND, ROUND_TRUE);

        // These two genres draw from two pools chosen by the first character of data; with alltime
        // 10, LIMIT 8 picks up to 8 random questions whose data starts with 1 or 2, then LIMIT 2
        // picks up to 2 starting with 3, 4 or 5, marking at most 10 rows.
        if (genre.equals("労働基準法") || genre.equals("実務")) {
            // Integer.parseInt throws NumberFormatException when alltime is not a decimal integer;
            // RANDOM() as the order clause shuffles rows so each call draws a different set.
            Cursor cursor = db.query(table_name, new String[]{"data"}, COL_DAY + "=? and " + COL_ORDER + "=? and " + COL_GENRE + "=? and (" + COL_DATA + " like ? or " + COL_DATA + " like ?)", new String[]{day, programorder, genre, "1%", "2%"}, null, null, "RANDOM()", String.valueOf(Integer.parseInt(alltime) - 2)); //ORDER BY RANDAMを実行する
            // The result of moveToFirst is not checked, and the do-while runs its body once before
            // testing, so each pool must return at least one row.
            cursor.moveToFirst();
            String test_data;
            do {
                int columnIndex = cursor.getColumnIndexOrThrow(COL_DATA);
                test_data = cursor.getString(columnIndex);
                // Rows are matched back by their data text within the block, so identical question
                // texts in one block are all marked together.
                db.update(table_name, values, COL_DAY + "=? and " + COL_ORDER + "=? and " + COL_GENRE + "=? and " + COL_DATA + "=?", new String[]{String.valueOf(day), String.valueOf(programorder), String.valueOf(genre), String.valueOf(test_data)});
            } while (cursor.moveToNext());
            cursor.close();

            Cursor cursor2 = db.query(table_name, new String[]{"data"}, COL_DAY + "=? and " + COL_ORDER + "=? and " + COL_GENRE + "=? and (" + COL_DATA + " like ? or " + COL_DATA + " like ? or " + COL_DATA + " like ?)", new String[]{day, programorder, genre, "3%", "4%", "5%"}, null, null, "RANDOM()", "2"); //ORDER BY RANDAMを実行する
            cursor2.moveToFirst();
            String test_data2;
            do {
                int columnIndex2 = cursor2.getColumnIndexOrThrow(COL_DATA);
                test_data2 = cursor2.getString(columnIndex2);
                db.update(table_name, values, COL_DAY + "=? and " + COL_ORDER + "=? and " + COL_GENRE + "=? and " + COL_DATA + "=?", new String[]{String.valueOf(day), String.valueOf(programorder), String.valueOf(genre), String.valueOf(test_data2)});
            } while (cursor2.moveToNext());
            cursor2.close();
        } else {
            // Other genres draw alltime random questions from the whole block, with no split by
            // leading character.
            Cursor cursor2 = db.query(table_name, new String[]{"data"}, COL_DAY + "=? and " + COL_ORDER + "=? and " + COL_GENRE + "=?", new String[]{day, programorder, genre}, null, null, "RANDOM()", alltime);
            cursor2.moveToFirst();
            String test_data2;
            do {
                int columnIndex2 = cursor2.getColumnIndexOrThrow(COL_DATA);
                test_data2 = cursor2.getString(columnIndex2);
                db.update(table_name, values, COL_DAY + "=? and " + COL_ORDER + "=? and " + COL_GENRE + "=? and " + COL_DATA + "=?", new String[]{String.valueOf(day), String.valueOf(programorder), String.valueOf(genre), String.valueOf(test_data2)});
            } while (cursor2.moveToNext());
            cursor2.close();
        }

    }

    //roundがtrueであるdataを取得(testテーブル用)
    public Cursor getTestRound(String genre) {
        String[] columns = new String[]{COL_DATA};
        // Filters on testround, the mock test flag, instead of round.
        String where = COL_GENRE + "=? and " + COL_TESTROUND + "=?";
        String[] whereArgs = new String[]{genre, ROUND_TRUE};
        String groupBy = null;
        String having = null;
        String orderBy = null;

        Cursor cursor = db.query(table_name, columns, where, whereArgs, groupBy, having, orderBy);

        return cursor;
    }

    //試験CLASSの実行回数取得
    public int getTestTimes(String genre) {
        String[] columns = new String[]{COL_TIMES};
        // times is kept in the score table's single row, which has no genre column.
        String where = null;
        String[] whereArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;

        Cursor cursor = db.query(table_name, columns, where, whereArgs, groupBy, having, orderBy);
        int count;
        cursor.moveToFirst();
        // Index 0 is the times column because it is the only column requested; an empty table
        // makes this read fail, so createScore must have run first.
        count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    //hometab内の日別試験用のgenre取得
    public String getProgramGenre(String day, String programorder) {
        String[] columns = new String[]{COL_GENRE};
        String where = COL_DAY + "=? and " + COL_ORDER + "=?";
        String[] whereArgs = new String[]{day, programorder};
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor cursor = db.query(table_name, columns, where, whereArgs, groupBy, having, orderBy);
        String genre;
        // Only the first row of the day and programorder block is read, so the result is that
        // row's genre even if the block holds rows of other genres.
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndexOrThrow(COL_GENRE);
        genre = cursor.getString(columnIndex);
        cursor.close();
        return genre;
    }

    //districttab内の一般復習用のgenreを取得
    public String getGenre(String programorder) {
        String[] columns = new String[]{COL_GENRE};
        String where = COL_ORDER + "=?";
        String[] whereArgs = new String[]{programorder};
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor cursor = db.query(table_name, columns, where, whereArgs, groupBy, having, orderBy);
        String genre;
        // Same first-row rule as getProgramGenre, with programorder as the only condition.
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndexOrThrow(COL_GENRE);
        genre = cursor.getString(columnIndex);
        cursor.close();
        return genre;
    }

    //ホーム画面で何行列を生成するかを決定するメソッド
    public int getOrderCount(String day) {
        String[] columns = new String[]{COL_ORDER};
        String where = COL_DAY + "=?";
        String[] whereArgs = new String[]{day};
        String groupBy = null;
        String having = null;
        String orderBy = null;
        String limit = null;
        // The first argument true makes the query DISTINCT, so rows with programorder 0, 0, 1 and
        // 2 for the day count as 3.
        Cursor cursor = db.query(true, table_name, columns, where, whereArgs, groupBy, having, orderBy, limit);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    //該当データのstockがすでにtrueかどうかを判定する関数
    public Boolean getAlreadyStock(String genre, String data) {
        String[] columns = new String[]{COL_STOCK};
        String where = COL_GENRE + "=? and " + COL_DATA + "=?";
        String[] whereArgs = new String[]{genre, data};
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor cursor = db.query(table_name, columns, where, whereArgs, groupBy, having, orderBy);
        String alreadyStock;
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndexOrThrow(COL_STOCK);
        alreadyStock = cursor.getString(columnIndex);
        cursor.close();
        // Boolean.valueOf gives true only for the text true, ignoring case, and false for anything
        // else, including null.
        return Boolean.valueOf(alreadyStock);
    }

    //stockを保存する(genreテーブル用)
    public void saveStock(String programorder, String genre, String data, String stock) {
        ContentValues values = new ContentValues();
        values.put(COL_STOCK, stock);

        // stock should be STOCK_TRUE or STOCK_FALSE, since getStock and getAlreadyStock compare
        // against the string true.
        db.update(table_name, values, COL_ORDER + "=? and " + COL_GENRE + "=? and " + COL_DATA + "=?", new String[]{String.valueOf(programorder), String.valueOf(genre), String.valueOf(data)});
    }

    //日別試験の結果をdbに保存する
    public void saveProgramJudge(String day, String programorder, String genre, String data, String judge) {
        ContentValues values = new ContentValues();
        values.put(COL_JUDGE, judge);

        // Rows are matched by data text, so every row of the block with identical data receives
        // the same judge.
        db.update(table_name, values, COL_DAY + "=? and " + COL_ORDER + "=? and " + COL_GENRE + "=? and " + COL_DATA + "=?", new String[]{String.valueOf(day), String.valueOf(programorder), String.valueOf(genre), String.valueOf(data)});
    }

    //一般復習の結果をdbに保存する
    public void saveJudge(String programorder, String genre, String data, String judge) {
        ContentValues values = new ContentValues();
        values.put(COL_JUDGE, judge);

        // Without a day condition, the judge is written to matching rows on every day.
        db.update(table_name, values, COL_ORDER + "=? and " + COL_GENRE + "=? and " + COL_DATA + "=?", new String[]{String.valueOf(programorder), String.valueOf(genre), String.valueOf(data)});
    }

    //復習モードの途中結果をdbに保存する
    public void saveStockJudge(String programorder, String genre, String data, String judge) {
        ContentValues values = new ContentValues();
        values.put(COL_STOCKJUDGE, judge);

        // Writes stockjudge only, leaving the regular judge of the same rows as it was.
        db.update(table_name, values, COL_ORDER + "=? and " + COL_GENRE + "=? and " + COL_DATA + "=?", new String[]{String.valueOf(programorder), String.valueOf(genre), String.valueOf(data)});

    }

    //試験の結果をdbに保存する
    public void saveTestJudge(String genre, String data, String judge) {
        ContentValues values = new ContentValues();
        values.put(COL_TESTJUDGE, judge);

        // There is no programorder condition, so the same data text in the genre gets the judge in
        // every block.
        db.update(table_name, values, COL_GENRE + "=? and " + COL_DATA + "=?", new String[]{String.valueOf(genre), String.valueOf(data)});
    }

    //test画面右にいくつ目標で何問取ったかのスコア取得
    public int[] getScore() {
        String[] columns = new String[]{COL_SCORE1, COL_SCORE2, COL_SCORE3};
        String where = null;
        String[] whereArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;
        // The zero defaults are overwritten from the first row; the query must return a row, which
        // createScore provides.
        int[] score = {0, 0, 0};
        Cursor cursor = db.query(table_name, columns, where, whereArgs, groupBy, having, orderBy);
        cursor.moveToFirst();
        int columnIndex1 = cursor.getColumnIndexOrThrow(COL_SCORE1);
        int columnIndex2 = cursor.getColumnIndexOrThrow(COL_SCORE2);
        int columnIndex3 = cursor.getColumnIndexOrThrow(COL_SCORE3);
        score[0] = cursor.getInt(columnIndex1);
        score[1] = cursor.getInt(columnIndex2);
        score[2] = cursor.getInt(columnIndex3);
        cursor.close();

        return score;
    }

    //リアルタイムでスコアと実行回数を変更するメソッド
    public void setScore(int score1) {
        String[] columns = new String[]{COL_SCORE1, COL_SCORE2, COL_TIMES};
        String where = null;
        String[] whereArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;

        // Shifts the history by one: with scores 5, 3, 1 and times 2, setScore(7) stores 7, 5, 3
        // and times 3, so the oldest score3 is dropped.
        Cursor cursor = db.query(table_name, columns, where, whereArgs, groupBy, having, orderBy);
        cursor.moveToFirst();
        int column2 = cursor.getColumnIndexOrThrow(COL_SCORE1);
        int column3 = cursor.getColumnIndexOrThrow(COL_SCORE2);
        int column4 = cursor.getColumnIndexOrThrow(COL_TIMES);
        ContentValues values = new ContentValues();
        values.put(COL_SCORE1, score1);
        values.put(COL_SCORE2, cursor.getInt(column2));
        values.put(COL_SCORE3, cursor.getInt(column3));
        values.put(COL_TIMES, cursor.getInt(column4) + 1);
        cursor.close();
        // The cursor is closed before the update because every value it supplies has already been
        // copied; the null where clause writes every row, and createScore inserts one.
        db.update(table_name, values, null, null);
    }

    //特定のcorrectのidを数える
    public int getByGenreScore(String genre) {
        String[] columns = new String[]{COL_DATA};
        String where = COL_GENRE + "=? and " + COL_JUDGE + "=?";
        String[] whereArgs = new String[]{genre, CORRECT};
        String groupBy = null;
        String having = null;
        String orderBy = null;
        // Counts rows instead of reading them: every correct row of the genre across all
        // programorders.
        Cursor cursor = db.query(table_name, columns, where, whereArgs, groupBy, having, orderBy);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    //judgeがincorrectのものをunansweredに戻し、judgeがcorrectのもののroundをfalseにする(日別試験用round機構)
    public void replaceJudge(String day, String programorder, String genre) {
        ContentValues value = new ContentValues();
        value.put(COL_JUDGE, UNANSWERED);
        // For one block with rows correct, incorrect and unanswered, the first update turns
        // incorrect into unanswered.
        db.update(table_name, value, COL_DAY + "=? and " + COL_ORDER + "=? and " + COL_GENRE + "=? and " + COL_JUDGE + "=?", new String[]{String.valueOf(day), String.valueOf(programorder), String.valueOf(genre), INCORRECT});
        ContentValues values = new ContentValues();
        values.put(COL_ROUND, ROUND_FALSE);
        // The second update takes the correct row out of the round, leaving only the two
        // unanswered rows in the round for the next pass.
        db.update(table_name, values, COL_DAY + "=? and " + COL_ORDER + "=? and " + COL_GENRE + "=? and " + COL_JUDGE + "=?", new String[]{String.valueOf(day), String.valueOf(programorder), String.valueOf(genre), CORRECT});
    }

    public void saveAllProgramQuestion(int day, int programorder, int wall, String genre, String data) {
        ContentValues values = new ContentValues();
        // The int arguments go into TEXT columns, and SQLite stores them as text through column
        // affinity, so later string arguments such as 0 match them.
        values.put(COL_DAY, day);
        values.put(COL_ORDER, programorder);
        values.put(COL_WALL, wall);
        // Only the first day-0 and programorder-0 block starts with round true, so a new program
        // opens with that set available.
        if (day == 0 && programorder == 0) {
            values.put(COL_ROUND, ROUND_TRUE);
        } else {
            values.put(COL_ROUND, ROUND_FALSE);
        }
        values.put(COL_GENRE, genre);
        values.put(COL_DATA, data);
        values.put(COL_JUDGE, UNANSWERED);

        db.insert(table_name, null, values);
    }

    public void saveAllGenreQuestion(int programorder, String genre, String question) {
        ContentValues values = new ContentValues();
        values.put(COL_ORDER, programorder);
        values.put(COL_STOCK, STOCK_FALSE);
        // Genre rows start in the round and unstocked, with all three judges unanswered and
        // testround false.
        values.put(COL_ROUND, ROUND_TRUE);
        values.put(COL_GENRE, genre);
        values.put(COL_DATA, question);
        values.put(COL_JUDGE, UNANSWERED);
        values.put(COL_STOCKJUDGE, UNANSWERED);
        values.put(COL_TESTROUND, ROUND_FALSE);
        values.put(COL_TESTJUDGE, UNANSWERED);

        db.insert(table_name, null, values);
    }

    public void saveAllTest(int day, int programorder, int wall, String genre, String question) {

        ContentValues values = new ContentValues();
        values.put(COL_DAY, day);
        values.put(COL_ORDER, programorder);
        values.put(COL_WALL, wall);
        // Test rows use the same columns as program rows, but every row starts out of the round
        // until setTestRound picks some.
        values.put(COL_ROUND, ROUND_FALSE);
        values.put(COL_GENRE, genre);
        values.put(COL_DATA, question);
        values.put(COL_JUDGE, UNANSWERED);

        db.insert(table_name, null, values);
    }

    //トランザクションの開始
    public void beginTransaction() {
        // Pair each beginTransaction with endTransaction and call successfulTransaction in between
        // only after all writes succeeded; endTransaction commits only if it was called and
        // otherwise rolls back.
        db.beginTransaction();
    }

    //トランザクションの登録
    public void successfulTransaction() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    //scoreテーブルを作る場合
    public void createScore() {
        ContentValues values = new ContentValues();
        values.put(COL_SCORE1, 0);
        values.put(COL_SCORE2, 0);
        values.put(COL_SCORE3, 0);
        values.put(COL_TIMES, 0);

        // Inserts one row of zeros; getScore, setScore and getTestTimes read the first row, so
        // they work on this one.
        db.insert(table_name, null, values);
    }

    //テーブル全体のroundとjudgeを初期化する
    public void resetTest() {
        ContentValues values = new ContentValues();
        values.put(COL_ROUND, ROUND_FALSE);
        values.put(COL_JUDGE, UNANSWERED);

        // The null where clause resets round and judge on every row of the current table.
        db.update(table_name, values, null, null);
    }

    // 古いdataと新しいdataを入力として、テーブルのdataを部分的に更新する
    public void updateData(String old_data, String new_data) {
        ContentValues values = new ContentValues();
        values.put(COL_DATA, new_data);

        // Replaces data on every row whose data exactly equals old_data, in any block or genre of
        // the current table.
        db.update(table_name, values, COL_DATA + "=?", new String[]{String.valueOf(old_data)});
    }

    //指定したidのdataを更新する
    public void updateAllData(int id, String data) {
        ContentValues values = new ContentValues();
        values.put(COL_DATA, data);

        // Targets a single row through its _id primary key.
        db.update(table_name, values, COL_ID + "=?", new String[]{String.valueOf(id)});
    }

    //テーブルの全行を消す
    public void deleteTable() {
        // Removes every row of the current table but keeps the table and its schema.
        db.delete(table_name, null, null);
    }

    //dbを消す
    public void deleteDatabase() {
        // Deletes the whole database file, with all four tables, under the name the helper opened.
        context.deleteDatabase(dbHelper.getDatabaseName());
    }

    /**
     * onCreate runs only when unkou_kamotsu.db does not exist yet, and it creates all four tables
     * in one pass.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase _db) {
            // Every program, genre and test column is TEXT NOT NULL, so inserts must supply each
            // one; the saveAll methods fill every column of their table, while score columns may
            // be null.
            final StringBuilder createProgram = new StringBuilder();
            createProgram.append("CREATE TABLE ").append(PROGRAM_TABLE).append(" (")
                    .append(COL_ID).append(" INTEGER PRIMARY KEY,")
                    .append(COL_DAY).append(" TEXT NOT NULL,")
                    .append(COL_ORDER).append(" TEXT NOT NULL,")
                    .append(COL_WALL).append(" TEXT NOT NULL,")
                    .append(COL_ROUND).append(" TEXT NOT NULL,")
                    .append(COL_GENRE).append(" TEXT NOT NULL,")
                    .append(COL_DATA).append(" TEXT NOT NULL,")
                    .append(COL_JUDGE).append(" TEXT NOT NULL);");
            _db.execSQL(createProgram.toString());
            final StringBuilder createGenre = new StringBuilder();
            createGenre.append("CREATE TABLE ").append(GENRE_TABLE).append(" (")
                    .append(COL_ID).append(" INTEGER PRIMARY KEY,")
                    .append(COL_ORDER).append(" TEXT NOT NULL,")
                    .append(COL_STOCK).append(" TEXT NOT NULL,")
                    .append(COL_ROUND).append(" TEXT NOT NULL,")
                    .append(COL_GENRE).append(" TEXT NOT NULL,")
                    .append(COL_DATA).append(" TEXT NOT NULL,")
                    .append(COL_JUDGE).append(" TEXT NOT NULL,")
                    .append(COL_STOCKJUDGE).append(" TEXT NOT NULL,")
                    .append(COL_TESTROUND).append(" TEXT NOT NULL,")
                    .append(COL_TESTJUDGE).append(" TEXT NOT NULL);");
            _db.execSQL(createGenre.toString());
            final StringBuilder createTest = new StringBuilder();
            createTest.append("CREATE TABLE ").append(TEST_TABLE).append(" (")
                    .append(COL_ID).append(" INTEGER PRIMARY KEY,")
                    .append(COL_DAY).append(" TEXT NOT NULL,")
                    .append(COL_ORDER).append(" TEXT NOT NULL,")
                    .append(COL_WALL).append(" TEXT NOT NULL,")
                    .append(COL_ROUND).append(" TEXT NOT NULL,")
                    .append(COL_GENRE).append(" TEXT NOT NULL,")
                    .append(COL_DATA).append(" TEXT NOT NULL,")
                    .append(COL_JUDGE).append(" TEXT NOT NULL);");
            _db.execSQL(createTest.toString());
            final StringBuilder createScore = new StringBuilder();
            createScore.append("CREATE TABLE ").append(SCORE_TABLE).append(" (")
                    .append(COL_ID).append(" INTEGER PRIMARY KEY,")
                    .append(COL_SCORE1).append(" INTEGER,")
                    .append(COL_SCORE2).append(" INTEGER,")
                    .append(COL_SCORE3).append(" INTEGER,")
                    .append(COL_TIMES).append(" INTEGER);");
            _db.execSQL(createScore.toString());
        }

        @Override
        public void onUpgrade(SQLiteDatabase _db, int oldVersion, int newVersion) {
            _db.execSQL("DROP TABLE IF EXISTS " + table_name);
            onCreate(_db);
        }
    }
}
