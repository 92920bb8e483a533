/*
 * Fills or refreshes the app's question tables from bundled assets on a worker thread, or rebuilds
 * the program table to move the learner to another day, while a non-cancelable progress dialog
 * blocks the screen. execute runs onPreExecute on the calling thread, doInBackground on a single
 * worker thread, then posts onPostExecute to the main looper. The db_frag and move_day values
 * chosen in the constructor select one of three branches. Each branch reads schedule.txt line by
 * line and splits it the same way, then writes through DBAdapter inside transactions.
 */
package jp.gr.java_conf.recorrect.unkou_kamotsu_trial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CreateDB {

	private Activity mActivity;
	/**
	 * Zero-based day index, shown to the user as move_day+1; with db_frag set, 100 selects the
	 * in-place update and 0 triggers the font dialog afterwards.
	 */
	private int move_day;
	/**
	 * True selects building or updating every table; false selects moving the program to move_day.
	 */
	private boolean db_frag;
	private AlertDialog progressDialog;

	/**
	 * Created per instance and shut down after the single submission in execute, so calling
	 * execute a second time on the same instance makes execute throw RejectedExecutionException.
	 */
	private ExecutorService executor;
	/**
	 * Bound to the main looper so onPostExecute can touch dialogs and start activities on the UI
	 * thread.
	 */
	private Handler handler;

	public CreateDB(Activity act, int move_day, boolean dbFlag) {
		this.mActivity = act;
		this.move_day = move_day;
		this.db_frag = dbFlag;
		this.executor = Executors.newSingleThreadExecutor();
		this.handler = new Handler(Looper.getMainLooper());
	}

	public void execute() {
		onPreExecute();
		// Work and result hand-off happen in this order: the background result is posted to the
		// handler only after doInBackground returns normally; an exception there means
		// onPostExecute never runs and the dialog stays up.
		executor.execute(() -> {
			// バックグラウンドでの処理
			String result = doInBackground();
			handler.post(() -> {
				// 結果を受け取った後の処理
				onPostExecute(result);
			});
		});
		// The submitted work still runs; the worker thread then ends.
		executor.shutdown();
	}

	protected void onPreExecute() {
		View indicator = mActivity.getLayoutInflater().inflate(R.layout.progress_dialog,null);
		AlertDialog.Builder progressBuilder = new AlertDialog.Builder(mActivity);
		progressBuilder.setView(indicator);
		progressBuilder.setCancelable(false);

		progressDialog = progressBuilder.create();
		progressDialog.show();
		TextView progressTextView = indicator.findViewById(R.id.progress_text);
		// Example: db_frag false and move_day 4 gives a message starting "5日目に移動しています。"; db_frag
		// true picks the update text only for 100.
		progressTextView.setText(
				db_frag ?
						(move_day == 100) ?
								mActivity.getString(R.string.progressdialog_message_update) :
								mActivity.getString(R.string.progressdialog_message) :
								(move_day+1) + "日目に移動しています。\nお使いの機種によっては時間がかかる場合があります。\nホームボタンや戻るボタンを押さないでください。"
		);
	}

	/**
	 * The same flags that chose the dialog text choose the branch here; the value returned is null
	 * on every path.
	 */
	protected String doInBackground(String... string) {
		if (db_frag) {
			if (move_day == 100) {
				updateAllDB();
			} else {
				createAllDB();
			}
		} else {
			moveProgram();
		}
		return null;
	}

	/**
	 * Deletes and refills the program, genre and test tables, builds the score table, and records
	 * DayCount and CreateDB in preferences.
	 */
	private void createAllDB(){
		SharedPreferences sharedPreferences = mActivity
				.getSharedPreferences("unkou_kamotsu", Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedEdit = sharedPreferences.edit();

		ArrayList<String> readLines = new ArrayList<String>();
		AssetManager assets = mActivity.getAssets();
		BufferedReader plan_rd = null;
		try {
			InputStream in = assets.open("schedule.txt");
			try {
				plan_rd = new BufferedReader(new InputStreamReader(in, "UTF-8"));
				String line_data;
				while ((line_data = plan_rd.readLine()) != null) {
					readLines.add(line_data);
				}
			} finally {
				if (plan_rd != null) {
					plan_rd.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		DBAdapter dbProgram = new DBAdapter(mActivity, "program");
		dbProgram.open();
		dbProgram.beginTransaction();
		try {
			dbProgram.deleteTable();
			for (int day = 0; day < readLines.size(); day++) { // Dayはプログラムの日数分繰り返す
				// Field 0 of each line is skipped and the rest form groups of four: genre, two
				// integers for QuestionData, and a value stored per row. Example: 9 fields give
				// (9-1)/4 = 2 groups at fields 1–4 and 5–8; with 10 fields the extra field is
				// dropped by integer division.
				int genre_total = (readLines.get(day).split("\t").length - 1) / 4;
				String[][] row = new String[genre_total][4];
				int data_count = 1;

				for (int i = 0; i < row.length; i++) { // Rowはジャンルの数だけ繰り返す
					for (int j = 0; j < 4; j++) {
						row[i][j] = readLines.get(day).split("\t")[data_count];
						data_count++;
					}
				}

				for (int i = 0; i < row.length; i++) {
					QuestionData questionData = new QuestionData(mActivity.getAssets(), row[i][0], Integer.parseInt(row[i][1]), Integer.parseInt(row[i][2]));

					// Each call that returns false has loaded one more question, so one row is
					// saved per false return and the loop stops at the first true.
					while (!questionData.setQuestion()) { // 今のジャンルの問題数だけ繰り返す
						dbProgram.saveAllProgramQuestion(day, i, Integer.parseInt(row[i][3]), // Dayを表す
								questionData.getGenre(), questionData.getQuestionLine()); // ジャンルを表す
					}
				}
			}
			dbProgram.successfulTransaction();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			dbProgram.endTransaction();
		}
		dbProgram.close();

		// Held in the editor and applied only at the end together with CreateDB, so neither value
		// is stored unless every table step finished.
		sharedEdit.putInt("DayCount", readLines.size());

		/*ジャンルテーブルの作成*/
		DBAdapter dbAdapter = new DBAdapter(mActivity, "genre");
		dbAdapter.open();
		dbAdapter.beginTransaction();
		try {
			dbAdapter.deleteTable();
			// Every entry of MainActivity.allGenre is loaded whole, with 0 for both QuestionData
			// integers, and stored under day 0.
			for (int i = 0; i < MainActivity.allGenre.length; i++) {
				QuestionData questionData = new QuestionData(mActivity.getAssets(), MainActivity.allGenre[i], 0, 0);
				while (!questionData.setQuestion()) { // 今のジャンルの問題数だけ繰り返す
					dbAdapter.saveAllGenreQuestion(0, // Dayは問題要素０固定
							questionData.getGenre(), questionData.getQuestionLine()); // ジャンルを表す
				}
			}
			dbAdapter.successfulTransaction();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			dbAdapter.endTransaction();
		}
		dbAdapter.close();

		/*成績表の作成*/
		DBAdapter db = new DBAdapter(mActivity, "score");
		db.open();
		// The score table is built without deleting it first and outside any transaction.
		db.createScore();
		db.close();

		/*テストの作成*/
		dbAdapter = new DBAdapter(mActivity, "test");
		dbAdapter.open();
		dbAdapter.beginTransaction();
		try {
			dbAdapter.deleteTable();
			for (int i = 0; i < MainActivity.allGenre.length; i++) {
				// Skipping "実地" leaves i as the index into allGenre, so genre numbers in the test
				// table have a gap where that genre sits.
				if (MainActivity.allGenre[i].equals("実地")) {
					continue;
				}
				QuestionData questionData = new QuestionData(mActivity.getAssets(), MainActivity.allGenre[i], 0, 0);
				while (!questionData.setQuestion()) { // 今のジャンルの問題数だけ繰り返す
					dbAdapter.saveAllTest(0, // Dayは問題要素０固定
							i, 0, // ジャンルを表す,回数の要素０固定
							questionData.getGenre(), questionData.getQuestionLine()); // ジャンルを表す
				}
			}
			dbAdapter.successfulTransaction();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			dbAdapter.endTransaction();
		}
		dbAdapter.close();
		// SharedPreferencesにtrueを書き込みます
		sharedEdit.putBoolean("CreateDB", true);
		sharedEdit.apply();
	}

	/**
	 * Overwrites existing rows by 1-based position instead of deleting, so it relies on the assets
	 * yielding the same row count and order that createAllDB inserted; genre names, the fourth
	 * schedule field, the score table and DayCount stay unchanged.
	 */
	private void updateAllDB() {
		ArrayList<String> readLines = new ArrayList<String>();
		AssetManager assets = mActivity.getAssets();
		BufferedReader plan_rd = null;
		try {
			InputStream in = assets.open("schedule.txt");
			try {
				plan_rd = new BufferedReader(new InputStreamReader(in, "UTF-8"));
				String line_data;
				while ((line_data = plan_rd.readLine()) != null) {
					readLines.add(line_data);
				}

			} finally {
				if (plan_rd != null) {
					plan_rd.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		DBAdapter dbProgram = new DBAdapter(mActivity, "program");
		dbProgram.open();
		dbProgram.beginTransaction();
		try {
			// Example: day 0 with two genres of 3 and 2 questions updates rows 1–5, and day 1
			// starts at row 6.
			int updNum = 1;  // レコードのインデックス(1からスタート)
			for (int day = 0; day < readLines.size(); day++) { // Dayはプログラムの日数分繰り返す
				int genre_total = (readLines.get(day).split("\t").length - 1) / 4;
				String[][] row = new String[genre_total][4];
				int data_count = 1;

				for (int i = 0; i < row.length; i++) { // Rowはジャンルの数だけ繰り返す
					for (int j = 0; j < 4; j++) {
						row[i][j] = readLines.get(day).split("\t")[data_count];
						data_count++;
					}
				}

				for (int i = 0; i < row.length; i++) {
					QuestionData questionData = new QuestionData(mActivity.getAssets(), row[i][0],
							Integer.parseInt(row[i][1]), Integer.parseInt(row[i][2]));

					while (!questionData.setQuestion()) { // 今のジャンルの問題数だけ繰り返す
						dbProgram.updateAllData(updNum, questionData.getQuestionLine());
						updNum++;
					}
				}
			}
			dbProgram.successfulTransaction();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			dbProgram.endTransaction();
		}
		dbProgram.close();

		/*ジャンルテーブルの更新*/
		DBAdapter dbAdapter = new DBAdapter(mActivity, "genre");
		dbAdapter.open();
		dbAdapter.beginTransaction();
		try {
			// Restarts at 1 because the genre table is numbered separately from the program table.
			int updNum = 1;  // レコードのインデックス(1からスタート)
			for (int i = 0; i < MainActivity.allGenre.length; i++) {
				QuestionData questionData = new QuestionData(mActivity.getAssets(), MainActivity.allGenre[i], 0, 0);
				while (!questionData.setQuestion()) { // 今のジャンルの問題数だけ繰り返す
					dbAdapter.updateAllData(updNum, questionData.getQuestionLine());
					updNum++;
				}
			}
			dbAdapter.successfulTransaction();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			dbAdapter.endTransaction();
		}
		dbAdapter.close();

		/*テストの更新*/
		dbAdapter = new DBAdapter(mActivity, "test");
		dbAdapter.open();
		dbAdapter.beginTransaction();
		try {
			// Skips "実地" as createAllDB does when filling the test table, so the position counter
			// lines up with the rows it inserted.
			int updNum = 1;  // レコードのインデックス(1からスタート)
			for (int i = 0; i < MainActivity.allGenre.length; i++) {
				if (MainActivity.allGenre[i].equals("実地")) {
					continue;
				}
				QuestionData questionData = new QuestionData(mActivity.getAssets(), MainActivity.allGenre[i], 0, 0);
				while (!questionData.setQuestion()) { // 今のジャンルの問題数だけ繰り返す
					dbAdapter.updateAllData(updNum, questionData.getQuestionLine());
					updNum++;
				}
			}
			dbAdapter.successfulTransaction();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			dbAdapter.endTransaction();
		}
		dbAdapter.close();
	}

	/**
	 * Rebuilds the program table exactly as createAllDB does, then moves the round marker from day
	 * 0 to move_day and resets the progress preferences.
	 */
	private void moveProgram() {
		DBAdapter dbProgram = new DBAdapter(mActivity, "program");
		// The adapter is opened before the asset read and stays open through the rebuild and the
		// round changes below, closing only after setProgramRound.
		dbProgram.open();

		// schedule.txtの読み込み
		ArrayList<String> readLines = new ArrayList<String>();
		AssetManager assets = mActivity.getAssets();
		BufferedReader plan_rd = null;
		try {
			InputStream in = assets.open("schedule.txt");
			try {
				plan_rd = new BufferedReader(new InputStreamReader(in, "UTF-8"));
				String line_data;
				while ((line_data = plan_rd.readLine()) != null) {
					readLines.add(line_data);
				}
			} finally {
				if (plan_rd != null) {
					plan_rd.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		dbProgram.beginTransaction();
		try {
			dbProgram.deleteTable();
			for (int day = 0; day < readLines.size(); day++) { // Dayはプログラムの日数分繰り返す
				int genre_total = (readLines.get(day).split("\t").length - 1) / 4;
				String[][] row = new String[genre_total][4];
				int data_count = 1;

				for (int i = 0; i < row.length; i++) { // Rowはジャンルの数だけ繰り返す
					for (int j = 0; j < 4; j++) {
						row[i][j] = readLines.get(day).split("\t")[data_count];
						data_count++;
					}
				}

				for (int i = 0; i < row.length; i++) {
					QuestionData questionData = new QuestionData(mActivity.getAssets(), row[i][0], Integer.parseInt(row[i][1]), Integer.parseInt(row[i][2]));

					while (!questionData.setQuestion()) { // 今のジャンルの問題数だけ繰り返す
						dbProgram.saveAllProgramQuestion(day, i, Integer.parseInt(row[i][3]), // Dayを表す
								questionData.getGenre(), questionData.getQuestionLine()); // ジャンルを表す
					}
				}
			}
			dbProgram.successfulTransaction();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			dbProgram.endTransaction();
		}

		SharedPreferences sharedPreferences = mActivity.getSharedPreferences("unkou_kamotsu", Context.MODE_PRIVATE);
		// Applied at once here, unlike createAllDB, so the count is stored even though the round
		// steps below have not run yet.
		sharedPreferences.edit().putInt("DayCount", readLines.size()).apply();

		// 0日目のProgramRoundを解除します
		dbProgram.unsetProgramRound("0", "0",
				dbProgram.getProgramGenre("0", "0"));
		// 移動先の日のジャンルを取得します
		String movePlace = dbProgram.getProgramGenre(Integer.toString(move_day),
				"0");
		// 移動先の日のProgramRoundを設定します
		dbProgram.setProgramRound(Integer.toString(move_day), "0", movePlace);
		dbProgram.close();
		SharedPreferences.Editor sharedEdit = mActivity.getSharedPreferences("unkou_kamotsu",Context.MODE_PRIVATE).edit();
		// Days and ProgramOrderNum are written only after the round marker has moved.
		sharedEdit.putInt("Days", move_day); // Daysをmove_dayで上書きします
		sharedEdit.putInt("ProgramOrderNum", 0); // ProgramOrderNumを0に戻します
		sharedEdit.apply();
	}

	/**
	 * Runs on the main thread via the handler; dismisses the dialog first, checking that it exists
	 * and is showing.
	 */
	protected void onPostExecute(String result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		if (db_frag) {
			// Only a fresh build with move_day 0 shows the font dialog; an update (100) or any
			// other value shows nothing further.
			if (move_day == 0) {
				// フォントに関するダイアログを表示します
				new AlertDialog.Builder(mActivity)
						.setTitle(R.string.alert_font_title).setMessage(R.string.alert_font_message)
						.setPositiveButton(R.string.alert_font_btn,null).show();
			}
		} else {
			// インテントオブジェクトを生成します
			Intent intent = new Intent(mActivity, MainActivity.class);
			// カレントアクティビティを引数として startActivity メソッドを呼び出します
			mActivity.startActivity(intent);
			// カレントアクティビティを終了します
			mActivity.finish();

			// Converts back to the 1-based day shown to users, e.g. move_day 4 gives 「5日目」に移動しました。
			int moved = move_day + 1;
			Toast toast = Toast
					.makeText(
							mActivity,
							"「" + moved + "日目」に移動しました。",
							Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();	}
	}
}
