/*
 * Keeps favourited supermarket goods in the table good of the local SQLite file goods.db. The
 * constructor opens a writable database into static fields, which every instance shares. Each
 * public method closes the helper and the database when it finishes, so a new DBHelper must be
 * built before each operation. Goods are identified by mall code and barcode, and Check also
 * matches the price update time.
 */
package util;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.entity.SupermarketGoods;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SimpleDateFormat")

/**
 * Sqlite数据库帮助类，存取本地收藏的商品；
 */
public class DBHelper {
	private static final String name = "goods.db";
	private static final int version = 1;
	/**
	 * These are static, so building any DBHelper replaces the connection that every other instance
	 * uses.
	 */
	private static DBOpenHelper helper;
	private static SQLiteDatabase db;

	public DBHelper(Context context) {
		helper = new DBOpenHelper(context);
		db = helper.getWritableDatabase();

	}

	/** 数据库打开帮助类 */
	private static class DBOpenHelper extends SQLiteOpenHelper {

		public DBOpenHelper(Context context) {
			super(context, name, null, version);

		}

		/** 创建商品表 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			// Only id is constrained, so saving the same goods twice produces two rows.
			String createTable = "CREATE TABLE good (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, mall_iccode VARCHAR(55), mall_name VARCHAR(56), mallgoodbook_barcode varchar(68),mallgoodbook_name varchar(68),mallgoods_price_update varchar(68))";
			
			db.execSQL(createTable);
		}

		/**
		 * Empty, since version is 1 and no schema change is handled.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			
		}
		
	}
	/**
	 * 收藏商品
	 * 
	 */
	public void shoucang(SupermarketGoods goods) {
		ContentValues content = new ContentValues();
		content.put("mall_iccode",goods.getMall_iccode());
		content.put("mall_name", goods.getMall_name());
		content.put("mallgoodbook_barcode", goods.getMallgoodbook_barcode());
		content.put("mallgoodbook_name", goods.getMallgoodbook_name());
		content.put("mallgoods_price_update", goods.getMallgoods_price_update());
		
		// insert reports failure by returning -1, not by throwing, and the result is ignored here.
		db.insert("good", null, content);
		if (db!=null) {
			helper.close();
			db.close();
		}
	}
	/**
	 * 查看收藏
	 */
	public List<SupermarketGoods> selectAllShoucang() {
		 List<SupermarketGoods> list = new ArrayList<SupermarketGoods>();
		 Cursor cursor=null;
		try {
			
			// The column order fixes the getString indexes 0 to 4 used below.
			String[] columns ={"mall_iccode","mall_name","mallgoodbook_barcode", "mallgoodbook_name", "mallgoods_price_update"};
			// Any exception is swallowed by the catch, so the caller receives whatever rows were
			// read before it.
			cursor = db.query("good", columns, null, null, null, null, null);
			
			 while (cursor.moveToNext()) {
				 SupermarketGoods s = new SupermarketGoods();
				 s.setMall_iccode(cursor.getString(0));
				 s.setMall_name(cursor.getString(1));
				 s.setMallgoodbook_barcode(cursor.getString(2));
				 s.setMallgoodbook_name(cursor.getString(3));
				 s.setMallgoods_price_update(cursor.getString(4));
				  list.add(s);
			}
			 cursor.getCount();
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if(db!=null){
				helper.close();
				db.close();
			}
		}
		return list;
		
	}
	/**
	 * 商品（同一价格更新时间）本地是否不存在
	 */
	public boolean Check(String mallcode,String barcode,String mallgoods_price_update){
		boolean b=false;
		Cursor cursor=null;
		try {
			cursor = db.rawQuery("select * from good where mall_iccode=? and mallgoodbook_barcode=? and mallgoods_price_update=? order by id ",
					new String[] { mallcode,barcode,mallgoods_price_update });
			// The result is inverted: true means no row has this mall, barcode and update time,
			// and an exception also leaves it false.
			if (cursor.getCount()>0) {
				b=false;
			} else {
				b=true;
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if(db!=null){
				helper.close();
				db.close();
			}
		}
		return b;
	}
	/**
	 * 商品本地是否存在
	 */
	public boolean Checks(String mallcode,String barcode){
		boolean b=false;
		Cursor cursor=null;
		try {
			cursor = db.rawQuery("select * from good where mall_iccode=? and mallgoodbook_barcode=?  order by id ",
					new String[] { mallcode,barcode });
			// This returns true when at least one row matches the mall and barcode, whatever the
			// update time; an error gives false.
			if (cursor.getCount()>0) {
				b=true;
			} else {
				b=false;
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if(db!=null){
				helper.close();
				db.close();
			}
		}
		return b;
	}
	/**
	 * 删除收藏
	 */
	public void delShoucang(String mall_iccode,String mallgoodbook_barcode){
		// This removes every row for the pair, including duplicates and rows with different update
		// times.
		db.delete("good","mall_iccode=?"+" and mallgoodbook_barcode=?",new String[]{mall_iccode,mallgoodbook_barcode});
		helper.close();
		db.close();
	}
	
}
