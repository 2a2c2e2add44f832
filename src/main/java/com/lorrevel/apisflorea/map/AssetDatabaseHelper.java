/*
 * Supplies a SQLite database shipped as an app asset and copied to a fixed absolute path. Call
 * createDatabase before opening it. That method probes the path with a read-only open; only if the
 * probe fails does it create the directory, replace any leftover file with an empty database, and
 * overwrite that file byte for byte with the asset. The SQLiteOpenHelper hooks are empty, so the
 * schema and rows come wholly from the copied file.
 */
package com.lorrevel.apisflorea.map;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Directory and file name are joined by plain string concatenation, so DB_DIR must keep its
     * trailing slash. The probe, the create and the copy all use that same joined path.
     */
    private static String DB_DIR = "/data/data/com.lorrevel.apisflorea/databasess/";
    private static String DB_NAME = "shebao.db";
    private static final int DB_VERSION = 3;
    private static String ASSET_NAME = "shebao.db";
    private static final int PART_FIRST_INDEX = 101;
    private static final int PART_LAST_INDEX = 103;

    private final Context context;
    private SQLiteDatabase database = null;
    
    public AssetDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, null, version);
        this.context = context;
    }

    public AssetDatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }
    
    public AssetDatabaseHelper(Context context, String name) {
        this(context, name, DB_VERSION);
    }
    
    /**
     * Passes the full absolute path as the helper's name, so SQLiteOpenHelper opens that exact
     * file, at version DB_VERSION.
     */
    public AssetDatabaseHelper(Context context) {
        this(context, DB_DIR+DB_NAME);
    }
    
    public void createDatabase() throws IOException
    {
        // Once the file opens, later calls do nothing and the existing file is kept.
        if(!databaseExists())
        {
            try
            {
                File dir = new File(DB_DIR);
                if(!dir.exists()) dir.mkdirs();

                File dbFile = new File(DB_DIR+DB_NAME);
                // This is reached when a file exists but could not be opened; it is removed before
                // a new one is made.
                if(dbFile.exists()) dbFile.delete();

                // Creates and closes an empty database file, whose contents copyAssetDatabase then
                // replaces.
                SQLiteDatabase.openOrCreateDatabase(dbFile, null).close();

                copyAssetDatabase();
            }
            catch(IOException e)
            {
                // The IOException is rethrown with the original exception kept as its cause.
                throw new IOException("数据库创建失败", e);
            }
        }
    }

    private boolean databaseExists()
    {
        String myPath = DB_DIR+DB_NAME;
        SQLiteDatabase checkDB = null;

        try
        {
            // Any exception here, such as a missing file, leaves checkDB null, which is read as
            // "does not exist".
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);
        }
        catch(Exception e)
        {

        }
        if(checkDB != null)
        {
            checkDB.close();
        }
        return checkDB != null ? true : false;
    }
    

    /**
     * Overwrites the target file with the asset's bytes; streams are closed even when an
     * exception occurs mid-copy.
     */
    private void copyAssetDatabase() throws IOException
    {
        //打开assets的输入流
        InputStream assetsDB = context.getAssets().open(ASSET_NAME);
        try
        {
            //创建系统库的输出流
            String outFileName = DB_DIR+DB_NAME;
            OutputStream dbOut = new FileOutputStream(outFileName);
            try
            {
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at end of stream, which ends the loop. A 2500-byte asset is
                // written as 1024, 1024 and 452 bytes.
                while ((length = assetsDB.read(buffer))>0)
                {
                    dbOut.write(buffer, 0, length);
                }

                dbOut.flush();
            }
            finally
            {
                dbOut.close();
            }
        }
        finally
        {
            assetsDB.close();
        }
    }

    private void copyAssetParts() throws IOException
    {
        //创建系统库的输出流
        String outFileName = DB_DIR+DB_NAME;
        OutputStream dbOut = new FileOutputStream(outFileName);
        for(int idx = PART_FIRST_INDEX; idx < PART_LAST_INDEX + 1; ++ idx)
        {
            //打开assets的输入流
            InputStream assetsDB = context.getAssets().open(ASSET_NAME + "." + idx);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = assetsDB.read(buffer)) > 0)
            {
                dbOut.write(buffer, 0, length);
            }
            dbOut.flush();
            assetsDB.close();
        }
        dbOut.close();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {

    }

    @Override
    public synchronized void close() {
        if(database != null)
            database.close();
        super.close();
    }

}
