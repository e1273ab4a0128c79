/*
 * Owns a single SQLite database file for the app. The constructor fills the static TABLE_SCHEMAS
 * array, gets the shared OpenHelper and opens a writable handle. Opening that handle runs
 * OpenHelper.onCreate when the file has no version yet, or onUpgrade when its stored version is
 * below DATABASE_VERSION. onCreate creates every table and seeds the reference tables from literal
 * value arrays, while onUpgrade drops all but twelve kept tables and reruns onCreate. The public
 * methods insert, update, delete, count and query on that handle, and every query result passes
 * through parseCursorToList to become a list of String arrays.
 */
package com.app.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Every instance reassigns the static schema array and takes the same OpenHelper singleton.
 * SQLiteOpenHelper hands back its cached SQLiteDatabase while it is open, so all instances
 * normally work on one shared connection. Only insertStmt and the db reference itself belong to a
 * single instance.
 */
public class DBHelper {

    /**
     * File name handed to SQLiteOpenHelper, which creates the file in the app's private databases
     * directory on first open. Changing it makes the next open start a brand-new empty database
     * instead of migrating the existing file.
     */
    private static final String DATABASE_NAME = "ralnevia.db";
    /**
     * Schema version recorded inside the database file. Opening a file whose stored version is
     * lower runs onUpgrade, so raising this number is what makes existing installs drop and reseed
     * the reference tables. A stored version higher than this reaches SQLiteOpenHelper's default
     * onDowngrade, which throws, because OpenHelper does not override it.
     */
    private static final int DATABASE_VERSION = 65;
    /**
     * Bodies of the CREATE TABLE statements, each shaped as "name (columns...)". The word before
     * the first space is the table name, which delete() and onUpgrade cut out. The array is static
     * so that OpenHelper's callbacks can read it. It is also positional: onUpgrade keeps tables by
     * their index in this array, so inserting or reordering entries changes which tables survive
     * an upgrade.
     */
    private static String[] TABLE_SCHEMAS;
    /**
     * Table-name constants for callers. Each value equals the leading word of one TABLE_SCHEMAS
     * entry, and SQLite matches table names without regard to ASCII case, so "Network" in a query
     * still finds the network table.
     */
    public static final String Tb_bank = "bank";
    public static final String Tb_card = "card";
    public static final String Tb_device = "device";
    public static final String Tb_insurance_firm = "insurance_firm";
    public static final String Tb_country = "country";
    /**
     * Each row of this table ties a country id to a network id. It also holds the matching topup
     * ids as one comma-separated text value in country_network_topup_iD, not as separate rows, so
     * the list has to be split after it is read.
     */
    public static final String Tb_country_network = "country_network";
    /**
     * getLoginStatus reads memorable_word_for_login from the first row of this table. Both flag
     * columns are NOT NULL with DEFAULT 0, so a row inserted without them reads as "0".
     */
    public static final String Tb_memorable_word = "memorable_word";
    public static final String Tb_network = "network";
    public static final String Tb_phone_setup = "phone_setup";
    public static final String Tb_topup = "topup";
    public static final String Tb_provider = "provider";
    public static final String Tb_electricity_provider = "electricity_provider";
    public static final String Tb_biller = "biller";
    public static final String Tb_messege_token = "messege_token";
    public static final String Tb_user = "user";
    public static final String Tb_fbl = "fbl";
    /**
     * The id column is AUTOINCREMENT, and both remaining columns are NOT NULL. An insert into this
     * table must therefore bind a bank id and an account number, while leaving id to SQLite.
     */
    public static final String Tb_linked_bank_account = "linked_bank_account";
    public static final String Tb_account_type = "account_type";
    public static final String Tb_meterno = "meterno";
    /**
     * Stored with mixed case in its schema. The schema's foreign keys name Network(Network_Id) and
     * Topup(Topup_Id), which SQLite resolves case-insensitively to the network and topup tables.
     */
    public static final String Tb_NetTopupValue = "NetTopupValue";
    public static final String Tb_Organization = "Organization";
    public static final String Tb_UsersBeneficiaryList = "UsersBeneficiaryList";
    public static final String Tb_UsersBillPaymentList = "UsersBillPaymentList";
    /**
     * In this table's schema, the id column is declared last. A select with "*" therefore returns
     * it as the fifth element of each row array, not the first, and a column-less INSERT must give
     * it last.
     */
    public static final String Tb_WebResponseList = "WebResponseList";
    /**
     * Zonelist's name and alias are both NOT NULL, so an insert must give at least an empty string
     * for each of them. country_id is the only nullable column.
     */
    public static final String Tb_Zonelist = "Zonelist";
    public static final String Tb_Register = "Register";
    /**
     * The CREATE schema for this table declares inbox_type and read_status without defaults. The
     * defaults 'TRANSACTION' and 'READ' exist only on tables whose columns were added by
     * onUpgrade's ALTER statements.
     */
    public static final String Tb_inbox = "inbox";
    public static final String Tb_TypeOfGiving = "TypeOfGiving";
    /**
     * The constant's name and its table name differ: the table is Password_Secure. It has one text
     * column, valid, and onCreate seeds it with '0'.
     */
    public static final String Tb_password_security = "Password_Secure";
    public static final String Tb_FAQ = "FAQ";
    public static final String Tb_recharge_type = "recharge_type";
    public static final String Tb_recharge_type_val = "recharge_type_val";
    public static final String Tb_getHelp = "getHelp";
    public static final String Tb_pfa = "pfa";
    public static final String Tb_country_pfa = "country_pfa";
    public static final String Tb_school= "school";
    public static final String Tb_ltma_biller ="ltma_biller";
    public static final String Tb_user_deposite_amount = "user_deposite_amount";

    /**
     * Holds the statement compiled by the latest insert call. Each call overwrites it with a fresh
     * compilation of that call's DML, so nothing carries over between inserts.
     */
    private SQLiteStatement insertStmt;
    /**
     * The writable handle taken from OpenHelper, which is the same object for every instance. The
     * seven-argument select can replace it with a reopened handle, but only in this instance's
     * field.
     */
    private SQLiteDatabase db;
    /**
     * Kept for the constructor's call to OpenHelper.getInstance. The singleton itself stores only
     * the application context derived from it.
     */
    private Context context;
    /**
     * Package-visible reference to the process-wide OpenHelper singleton. Every DBHelper instance
     * receives the same object here.
     */
    OpenHelper openHelper;

    /**
     * Constructing an instance opens the database. The first construction in a process can
     * therefore run onCreate or onUpgrade synchronously on the calling thread. For a new file,
     * that means creating 37 tables and executing every seed INSERT before the constructor
     * returns.
     */
    public DBHelper(Context context) {
        this.context = context;

        // Rebuilt with identical contents on every construction. It must be assigned before
        // getWritableDatabase below, because onCreate and onUpgrade iterate over it and would
        // throw a NullPointerException if it were still null.
        TABLE_SCHEMAS = new String[]{
                /**
                 * create table bank. Holds bank names in each country
                 */
                Tb_bank + " (Bank_Id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,Bank_Name VARCHAR,Bank_code VARCHAR,countryid varchar,BANK_ALIAS varchar DEFAULT temp, Bank_img varchar)",

                /**
                 * create table card. Holds Card list
                 */
                Tb_card + " (card_id INTEGER PRIMARY KEY  NOT NULL ,card_name VARCHAR NOT NULL , country_code VARCHAR )",

                /**
                 * create table device. Holds device
                 */
                Tb_device + " (device_id INTEGER PRIMARY KEY  NOT NULL , device_name VARCHAR NOT NULL , device_code VARCHAR ,device_IMEI VARCHAR)",

                /**
                 * create table country. Holds Countries
                 */
                Tb_country + " (country_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL, country_name VARCHAR NOT NULL," +
                        "country_code_number VARCHAR NOT NULL, country_currency VARCHAR NOT NULL, country_code_text VARCHAR NOT NULL," +
                        "country_currency_code VARCHAR NOT NULL)",

                /**
                 * create table topup. Holds Topup Values
                 */
                Tb_topup + " (topup_id INTEGER PRIMARY KEY  NOT NULL ,topup_value VARCHAR NOT NULL )",

                /**
                 * create table network. Holds Network
                 */
                Tb_network + " (network_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  UNIQUE , network_name VARCHAR NOT NULL  UNIQUE , network_code VARCHAR)",

                /**
                 * create table country_network. Holds Country's network and Topup
                 */
                Tb_country_network + " (country_network_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  UNIQUE ," +
                        "country_network_country_id INTEGER, country_network_network_id INTEGER,country_network_num VARCHAR, country_network_num_othertranx VARCHAR, country_network_topup_iD TEXT," +
                        "FOREIGN KEY(country_network_country_id) REFERENCES country(country_id)" +
                        "FOREIGN KEY(country_network_network_id) REFERENCES network(network_id))",

                /**
                 * create table fbl. Holds fbl entries linked to a bank
                 */
                Tb_fbl + " (fbl_id INTEGER PRIMARY KEY  NOT NULL ,fbl_name VARCHAR NOT NULL ," +
                        "fbl_number VARCHAR NOT NULL ,fbl_bank_id INTEGER NOT NULL ," +
                        "fbl_category VARCHAR NOT NULL,FOREIGN KEY(fbl_bank_id) REFERENCES bank(bank_id))",

                /**
                 * create table memorable_word. Holds Memorable word.
                 */
                Tb_memorable_word + " (memorable_word_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , memorable_word_wordtxt VARCHAR NOT NULL , memorable_word_for_login INTEGER NOT NULL  DEFAULT 0, memorable_word_for_ESA INTEGER NOT NULL  DEFAULT 0)",

                /**
                 * create table messege_token. Holds Messege_Token
                 */
                Tb_messege_token + " (messege_token_id INTEGER PRIMARY KEY  NOT NULL ,messege_token_type VARCHAR NOT NULL ,messege_token_code VARCHAR NOT NULL , " +
                        "messege_token_name VARCHAR)",

                /**
                 * create table phone_setup. Holds phones & accounts setup parameters
                 */
                Tb_phone_setup + " (phone_setup_id INTEGER PRIMARY KEY  NOT NULL ,phone_setup_key VARCHAR NOT NULL ,phone_setup_mob_no VARCHAR NOT NULL ,phone_setup_pin VARCHAR NOT NULL ," +
                        "phone_setup_network_id INTEGER NOT NULL ,phone_setup_syncdate VARCHAR NOT NULL ,phone_setup_mem_word VARCHAR NOT NULL ," +
                        "phone_setup_country_id INTEGER,phone_setup_device_code VARCHAR NOT NULL , FOREIGN KEY(phone_setup_country_id) REFERENCES country(country_id)" +
                        "FOREIGN KEY(phone_setup_network_id) REFERENCES network(network_id))",

                /**
                 * create table user. Holds Users
                 */
                Tb_user + " (user_id INTEGER PRIMARY KEY  NOT NULL , user_agent_id VARCHAR NOT NULL , user_customer_mobile_num VARCHAR,user_deposite_amount VARCHAR," +
                        "user_lastname VARCHAR,user_firstname VARCHAR,user_address VARCHAR,user_city VARCHAR,user_state VARCHAR," +
                        "user_birthdate VARCHAR,user_id_num VARCHAR,user_pin VARCHAR)",

                /**
                 * create table insurance_firm. Holds Insurance Agents
                 */
                Tb_insurance_firm + " (insurance_firm_id INTEGER PRIMARY KEY  NOT NULL , insurance_firm_name VARCHAR NOT NULL , insurance_firm_code VARCHAR)",

                /**
                 * create table linked banks account. Holds Bank account linked to phone & account number
                 */
                Tb_linked_bank_account + " (id INTEGER PRIMARY KEY  AUTOINCREMENT ," +
                        "linked_bank_id VARCHAR NOT NULL ,linked_account_number VARCHAR NOT NULL )",

			    /**
				 * create table provider. Holds Providers
				 */
                Tb_provider + " (provider_id integer PRIMARY KEY AUTOINCREMENT," +
                        "country_id integer,provider_name varchar)",

                /**
                 * create table account type. Holds account types (CA, SA)
                 */
                Tb_account_type + " (acc_type_id VARCHAR, acc_type_val VARCHAR)",

                /**
                 * create table meterno. Holds list of meter numbers.
                 */
                Tb_meterno + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, MNO TEXT,NAME TEXT)",


                /**
                 * create table NetTopupValue. Holds topups for each network
                 */
                Tb_NetTopupValue + " (  NetTopupValue_Id   INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  UNIQUE,  NetTopupValue_Nw INTEGER," +
                        "  NetTopupValue_Topup  INTEGER,   FOREIGN KEY(NetTopupValue_Nw) REFERENCES Network(Network_Id)  " +
                        "FOREIGN KEY(NetTopupValue_Topup) REFERENCES Topup(Topup_Id))",

                /**
                 * create table Organization. Holds list of Organization
                 */
                Tb_Organization + " (organization_Id integer PRIMARY KEY AUTOINCREMENT," +
                        "organization_Name varchar,organization_Alias varchar,country_Id integer)",

                /**
                 * create table UsersBeneficiaryList. Holds list of beneficiary
                 */
                Tb_UsersBeneficiaryList + " (id integer,country varchar,country_code varchar,first_name varchar,last_name varchar," +
                        "address varchar,city varchar,state varchar,zipcode varchar,description varchar,mobile_number varchar," +
                        "account_number varchar,bank_name varchar,bank_code varchar,transfer_to varchar," +
                        "account_type varchar,card_number varchar,card_type text)",

                /**
                 * create table UsersBillPaymentList. Holds list of the user's billers
                 */
                Tb_UsersBillPaymentList + " (id integer,country text,country_code text,provider text," +
                        "provider_alias text,service_id text,account_type text,card_type text,card_type_alias text,zone_name text,payment_for text)",

                /**
                 * create table WebResponseList. Holds list of web response messages
                 */
                Tb_WebResponseList + " (response_message text,functionality text,date text,time text," +
                        "id integer PRIMARY KEY AUTOINCREMENT)",

                /**
                 * create table Zonelist. Holds list of power zone codes
                 */
                Tb_Zonelist + " (id INTEGER PRIMARY KEY  NOT NULL , name VARCHAR  NOT NULL, alias VARCHAR  NOT NULL," +
                        " country_id integer)",

                /**
                 * create table register. Holds register info
                 */
                Tb_Register + " (ID integer PRIMARY KEY AUTOINCREMENT,Mobileno text,OTP text,Country text,Memoword text," +
                        "Syncdate text,countryCode text,Emailid text,appId text,RegistrationStatus text,firstname text,lastname text)",

                /**
                 * create table inbox. Holds inbox list
                 */
                Tb_inbox + " (ID integer PRIMARY KEY AUTOINCREMENT,msg_title text," +
                        "msg text,msgdate text,msgtime text,inbox_type text,read_status text)",

                /**
                 * create table TypeOfGiving. Hold list of type of giving
                 */
                Tb_TypeOfGiving + " (ID integer PRIMARY KEY AUTOINCREMENT,giving text)",

                /**
                 * create table Password_Secure. Hold info for secure password
                 */
                Tb_password_security + " (valid text)",

                /**
                 * create table FAQ. Holds faq
                 */
                Tb_FAQ + " (id integer PRIMARY KEY AUTOINCREMENT UNIQUE,question text,answer text)",

                /**
                 * create table recharge_type. Holds type of recharges
                 */
                Tb_recharge_type + " (id integer PRIMARY KEY AUTOINCREMENT UNIQUE, recharge_type text, country_id text)",

                /**
                 * create table recharge_type_val. type of recharges
                 */
                Tb_recharge_type_val + " (id integer PRIMARY KEY AUTOINCREMENT UNIQUE, recharge_type text, recharge_alias text)",

                /**
				 * create table getHelp. Holds Country help information
				 */
                Tb_getHelp + " (id INTEGER PRIMARY KEY  NOT NULL ,country_name VARCHAR NOT NULL , country_code_text VARCHAR , " +
                        "country_code_number VARCHAR , helpline_no VARCHAR, email VARCHAR)",

                /**
                 * create table pfa. Holds pfa types
                 */
                Tb_pfa + " (pfa_id integer PRIMARY KEY AUTOINCREMENT UNIQUE, pfa_type text, pfa_code text, pfa_alias text)",

                /**
                 * create table country_pfa. Hold info for countries with their pfa types
                 */
                Tb_country_pfa + " (id integer PRIMARY KEY AUTOINCREMENT UNIQUE, country_pfa_country_id text, country_pfa_pfa_id text)",

                /**
                 * create table biller. Holds biller
                 */
                Tb_biller + " (biller_id integer PRIMARY KEY AUTOINCREMENT," +
                        "country_id integer,biller_name varchar)",

                /**
                 * create table electricity_provider. Holds electricity providers
                 */
                Tb_electricity_provider + " (provider_id integer PRIMARY KEY AUTOINCREMENT," +
                        "country_id integer,provider_name varchar)",

                /**
                 * create table school.
                 * Holds list of school
                 */
                Tb_school +" (school_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,school_name VARCHAR,school_code VARCHAR," +
                        "countryid varchar,school_alias varchar)",
                /**
                 * Holds LTMA Biller
                 */
                Tb_ltma_biller + " (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,acc_number VARCHAR,merchant_code VARCHAR)"
        };

        // getInstance wraps the application context of whatever Context is passed. A short-lived
        // Context given to this constructor is therefore not retained by the singleton.
        openHelper = OpenHelper.getInstance(this.context);
        if (db != null){
            db.close();
        }
        // The first call in a process opens the file and, when needed, runs onCreate or onUpgrade
        // inside a transaction. Later calls return the already open SQLiteDatabase, which is why
        // all instances end up sharing one handle.
        this.db = openHelper.getWritableDatabase();
    }

    /**
     * Close database connection
     */
    public void close() {
        // The handle is the one shared by every DBHelper, so closing it closes it for all of them.
        if (db != null) {
            // Once the handle is closed, insert, update, both delete methods, getDataCount and the
            // one-argument select throw IllegalStateException. isNotEmpty and getLoginStatus
            // return false instead, and the seven-argument select reopens the file for this
            // instance.
            db.close();
        }
    }

    /**
     * Exposes the raw handle for queries the helpers here do not cover. It is the same object
     * other instances use, so closing it through this reference has the same effect as close().
     */
    public SQLiteDatabase getSQLiteDatabase() {
        return this.db;
    }

    /**
     * Insert into the database
     *
     * @param DML An SQL INSERT statement with ? placeholders.
     * @param values The values to be inserted into the database
     */
    public boolean insert(String DML, String[] values) {
        // The DML is compiled anew on each call, and values are bound by position. For example,
        // "INSERT INTO meterno (MNO, NAME) VALUES (?, ?)" with {"123", "Home"} binds index 1 to
        // "123" and index 2 to "Home".
        insertStmt = db.compileStatement(DML);
        // Every element must be non-null, because SQLiteStatement.bindString rejects null with
        // IllegalArgumentException. An array longer than the placeholder count also fails on the
        // first extra index. A shorter array leaves the remaining placeholders unbound, so they
        // take SQL NULL.
        for (int i = 0; i < values.length; i++) {
            insertStmt.bindString(i + 1, values[i]);
        }
        // executeInsert returns the new row ID, so the result is true when that ID is positive.
        // Constraint violations such as a duplicate primary key or a missing NOT NULL value
        // surface as an SQLException thrown from executeInsert, not as false.
        return (insertStmt.executeInsert() > 0);
    }

    /**
     * Updates database
     *
     * @param table Name of database table
     * @param columns Column names
     * @param values Column values in Strings
     * @param whereClause WHERE clause used to filter the rows to be updated
     * @param whereArgs String array of values which will Substitute for each ?
     */
    public boolean update(String table, String[] columns, String[] values, String whereClause, String[] whereArgs) {
        // columns and values are paired by index, so columns[i] receives values[i]. values must be
        // at least as long as columns, or the loop throws ArrayIndexOutOfBoundsException. Extra
        // trailing values are ignored.
        int colLen = columns.length;
        // The constructor argument only sets the initial capacity of the map. It neither limits
        // nor fixes the number of entries put into it.
        ContentValues cv = new ContentValues(colLen);
        for (int i = 0; i < colLen; i++) {
            cv.put(columns[i], values[i]);
        }
        // A null whereClause updates every row in the table. The result is true when at least one
        // row changed. For example, update("inbox", {"read_status"}, {"READ"}, "ID=?", {"7"}) is
        // true only if a row with ID 7 exists, since the integer column's affinity makes the text
        // "7" compare equal to 7.
        return (db.update(table, cv, whereClause, whereArgs) > 0);
    }

    /**
     * whereArgs fill the ? marks in whereClause in order. The result is true when
     * SQLiteDatabase.delete reports at least one removed row, so a filter that matches nothing
     * returns false.
     */
    public boolean delete(String table, String whereClause, String[] whereArgs) {
        return (db.delete(table, whereClause, whereArgs) > 0);
    }

    /**
     * Empties every table named in TABLE_SCHEMAS, reference and user tables alike, but keeps the
     * tables and their columns. The rows seeded by onCreate are not put back, so lookups on those
     * tables return nothing until onCreate runs again.
     */
    public void delete() {
        // Goes through the tables in schema order. For example, the entry starting "topup
        // (topup_id" yields "topup". The null whereClause then removes all of that table's rows.
        for (String DDL : TABLE_SCHEMAS) {
            // the table name is the first word of each schema
            db.delete(DDL.substring(0, DDL.indexOf(" ")), null, null);
        }
    }

    /**
     * Copies every row of the cursor into a String array whose slots follow the cursor's column
     * order. It then closes the cursor, so callers must not read from it afterwards.
     */
    public List<String[]> parseCursorToList(Cursor c) {
        List<String[]> lst = new ArrayList<>();
        // Column names are read once, and each row array is sized to match them. A query asking
        // for three columns therefore yields arrays of length three.
        String[] colnames = c.getColumnNames();
        // moveToFirst is false for an empty result. The method then returns an empty list rather
        // than null, so callers can test isEmpty() or size() safely.
        if (c.moveToFirst()) {
            do {
                int i = 0;
                String[] fields = new String[colnames.length];
                for (String field : colnames) {
                    // getString turns SQL NULL into Java null and other stored values into text;
                    // for example, an INTEGER 24 arrives as "24". Each column name is mapped back
                    // to its index before the value is read.
                    fields[i] = c.getString(c.getColumnIndex(field));
                    i++;
                }
                lst.add(fields);
            } while (c.moveToNext());
        }
        // The cursor is closed here, before returning. That is why the select methods find it
        // already closed after this call.
        c.close();
        return lst;
    }

    /**
     * @param tablename This is the name of the table from which the selection will
     *            be made eg: \"bank\" etc
     */
    public List<String[]> select(String tablename) {
        // Equivalent to SELECT * with no filter and no ORDER BY. Row order is whatever SQLite
        // returns; for a rowid table that is usually key order, but SQL does not promise it.
        Cursor c = db.query(tablename, new String[]{"*"}, null, null, null, null, null);
        List<String[]> lst = parseCursorToList(c);
        if (c != null && !c.isClosed())
            c.close();
        return lst;
    }

    /**
     * @param tablename This is the name of the table from which the selection will
     *                  be made eg: \"bank\" etc
     *
     * @param columns   A list of columns to be returned from the query string. If null, returns
     *                  all columns.
     * @param whereargs This is used to filter the table eg: \"month=?\"
     * @param Values    String array of values which will Substitute for each ?
     * @param groupby   This is an option query string top define the group using a column name.
     * @param having    This is used to filter the groups
     * @param orderby   This is also an option query string to sort the query using a column
     */
    public List<String[]> select(String tablename, String[] columns, String whereargs,
                                 String[] Values, String groupby, String having, String orderby) {
        // Reopens only when this instance's handle has been closed, for example after close(). The
        // new handle goes into this instance's field alone, so the OpenHelper and other instances
        // still hold the closed one.
        if (!db.isOpen()) {
            db = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        }
        // Arguments go straight to SQLiteDatabase.query. A null columns array returns every
        // column, and Values fill the ? marks in whereargs in order. groupby, having and orderby
        // are written without their SQL keywords, for example orderby "id DESC".
        Cursor c = db.query(tablename, columns, whereargs, Values, groupby, having, orderby);
        List<String[]> lst = parseCursorToList(c);
        if (c != null && !c.isClosed())
            c.close();
        return lst;
    }

    /**
     * Get data count
     */
    public int getDataCount(String table, String where) {
        // The table name and the where text are pasted into the SQL. where must therefore be a
        // complete condition with quoted literals. For example, getDataCount("inbox",
        // "inbox_type='TRANSACTION'") runs SELECT  * FROM inbox WHERE inbox_type='TRANSACTION'.
        String t = "SELECT  * FROM " + table;

        // A null or empty where leaves the WHERE clause off, so every row in the table is counted.
        if (where != null && where.length() != 0) {
            t = t + " WHERE " + where;
        }

        // No selection arguments are passed. Any ? left inside where is therefore unbound and
        // takes SQL NULL, so a condition such as "id=?" matches no rows.
        Cursor cursor = db.rawQuery(t, null);
        // The count is the cursor's row count, so every matching row is read from the table. The
        // cursor is closed right after, since only the number is kept.
        int cnt = cursor.getCount();
        cursor.close();
        return cnt;
    }

    /**
     * Returns true when the table has at least one row. Any failure, such as a table that does not
     * exist or a closed handle, is reported as false instead of being thrown.
     */
    public boolean isNotEmpty(String table) {

        Cursor cursor = null;

        try {

            // The table name goes into the SQL text as-is. It must therefore be a bare table name,
            // such as one of the Tb_ constants, with no quoting.
            cursor = db.rawQuery("select * from " + table, null);

            // moveToFirst needs only the first row, and its result is the answer. The finally
            // block still runs before this value reaches the caller.
            return cursor.moveToFirst();

        } catch (Exception e) {

            // A missing table and a closed handle both end up here. A false result therefore
            // cannot tell an empty table apart from one that could not be read.
            return false;

        } finally {

            // cursor stays null when rawQuery itself threw. The check prevents a
            // NullPointerException in finally, which would otherwise replace the false result.
            if (cursor != null)

                cursor.close();

        }

    }


    /**
     * Get users login status
     */
    public boolean getLoginStatus(Context context) {
        // Returns true only when the first row of memorable_word has memorable_word_for_login
        // equal to 1. A stored "1" parses to 1 and gives true, while "0" or "2" gives false. A
        // null context, an empty table, a non-numeric value or any other exception also gives
        // false.
        boolean status = false;
        List<String[]> lst = null;
        int myNum;

        try {
            // With a null context, lst stays null, and lst.get below throws a NullPointerException
            // that the catch turns into false.
            if (context != null) {

                String[] colmn = {"memorable_word_for_login"};
                // Builds a second DBHelper on the same shared OpenHelper just for this read.
                DBHelper db = new DBHelper(context);
                // Selects one column with no filter and no ordering, so each row array holds a
                // single element. Only the row that SQLite returns first is consulted.
                lst = db.select(DBHelper.Tb_memorable_word, colmn, null, null, null, null, null);
                // No close: the database handle is shared, and the caller's own DBHelper may still use it.
            }
            // get(0) on an empty list throws IndexOutOfBoundsException. parseInt on null or
            // non-numeric text throws NumberFormatException. The catch below handles both.
            myNum = Integer.parseInt(lst.get(0)[0]);

            if (myNum == 1) {
                status = true;
            } else {
                status = false;
            }
        } catch (Exception e) {
            status = false;
        }
        return status;
    }

    /**
     * Keeps only the latest 10 inbox messages
     */
    public void refreashInboxTable() {
        // The subquery picks the ten largest ids, and every other row is deleted. With ids 1 to
        // 15, rows 6 to 15 remain and 1 to 5 are removed; with ten rows or fewer, nothing changes.
        // The lower-case id matches the ID column because SQLite column names ignore case. ID is
        // AUTOINCREMENT, so larger ids are the later inserts.
        delete(Tb_inbox, "id NOT IN ( SELECT id FROM inbox ORDER BY id DESC LIMIT 10 )", null);
    }

    /**
     * Opens, creates and migrates the database file. One instance serves the whole process, and
     * its callbacks read DBHelper's static TABLE_SCHEMAS. A DBHelper must therefore be constructed
     * before the database is first opened.
     */
    private static class OpenHelper extends SQLiteOpenHelper {

        /**
         * Set lazily by getInstance and never cleared, so the same helper lives for the rest of
         * the process.
         */
        private static OpenHelper mInstance = null;

        /**
         * A null CursorFactory makes queries use the default cursor class. The file name and
         * version come from DBHelper's constants.
         */
        OpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * The first caller's context decides the instance. Later calls ignore their argument and
         * return the same object.
         */
        public static OpenHelper getInstance(Context ctx) {
            if (mInstance == null) {
                // The application context is stored instead of the given one. This keeps the
                // long-lived singleton from holding an Activity or other short-lived Context.
                mInstance = new OpenHelper(ctx.getApplicationContext());
            }
            return mInstance;
        }

        /**
         * Runs when the file has no version yet, and again from onUpgrade. It first creates all 37
         * tables and then seeds them in a fixed order. SQLiteOpenHelper wraps it in a transaction
         * and records DATABASE_VERSION only if it finishes, so one failing statement rolls
         * everything back and the next open starts over.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Create tables for the database. Called when database is created for the first time.
            for (String schema : TABLE_SCHEMAS) {
                // IF NOT EXISTS lets onUpgrade call this method while the tables it kept still
                // exist. An existing table keeps its current columns, even if its schema string
                // here has changed.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + schema);
            }

            // Reused for each generated statement. Every INSERT below except the card one lists no
            // columns, so each seed string must give one value per column of its table, in schema
            // order.
            String sql = "";
            //For each country
            for (String country : countryValues) {
                // Countries go in before the rows that refer to country ids. SQLite checks foreign
                // keys only when they are switched on for the connection, and nothing here
                // switches them on, so this order keeps the data consistent rather than preventing
                // errors. The doubled quote in 'COTE D''IVOIRE' is SQL's escape for a single
                // quote.
                sql = "INSERT INTO country  VALUES (" + country + ")";
                db.execSQL(sql);
            }

            //For each network
            for (String network : networkValues) {
                // Networks use explicit ids, so country_network and NetTopupValue can refer to
                // them by number. A bare NULL in a seed string stores SQL NULL in network_code.
                // network_name is UNIQUE with case-sensitive comparison, so 'MOOV' and 'Moov' can
                // both exist.
                sql = "INSERT INTO network  VALUES (" + network + ")";
                db.execSQL(sql);
            }

            //For each Bank
            for (String bank : bankValues) {
                // Each bank row supplies all six columns, including 'temp' for BANK_ALIAS, because
                // a column-less INSERT never falls back to a column's DEFAULT. Bank_code is
                // VARCHAR, so codes such as '044' keep their leading zero.
                sql = "INSERT INTO bank VALUES (" + bank + ")";
                db.execSQL(sql);
            }

            //For each topup
            for (String topup : topupValues) {
                // Topup amounts are stored as VARCHAR text. Numeric comparison or ordering on them
                // needs a CAST, and the final 'Enter Amount' row is a label rather than a number.
                sql = "INSERT INTO topup VALUES (" + topup + ")";
                db.execSQL(sql);
            }


            //For each country_network
            for (String count_net : countrynetworkValues) {
                // The topup id list goes in as one text value, for example '1,2,3,4,5,18,20,32'.
                // The two number columns are also stored as text.
                sql = "INSERT INTO country_network  VALUES (" + count_net + ")";
                db.execSQL(sql);
            }

            //For each Messege_Token
            for (String messege_Token : messegetokenValues) {
                // Rows whose last value is NULL leave messege_token_name empty. The schema allows
                // this because it is the only column without NOT NULL.
                sql = "INSERT INTO messege_token VALUES (" + messege_Token + ")";
                db.execSQL(sql);
            }

            //For each cards
            for (String cards : cardValues) {
                // The only seed INSERT that names its columns and uses OR REPLACE. card is one of
                // the tables onUpgrade keeps, so when onCreate reseeds it, a row with the same
                // card_id is replaced. A plain INSERT would hit the primary key and roll back the
                // upgrade.
                sql = "INSERT OR REPLACE INTO card ( card_id ,card_name , country_code ) VALUES (" + cards + ")";
                db.execSQL(sql);
            }

            //For each insurance_firm
            for (String insurance_firm : insuranceFirmValues) {
                // insurance_firm is dropped on every upgrade, so this plain INSERT always writes
                // into an empty table and cannot collide with earlier rows.
                sql = "INSERT INTO insurance_firm  VALUES (" + insurance_firm + ")";
                db.execSQL(sql);
            }

            //For each provider
            for (String provider : providerValues) {
                // Provider rows give country_id as a quoted string such as '1'. The column's
                // integer affinity stores it as the integer 1, so integer comparisons on it work.
                sql = "INSERT INTO provider VALUES (" + provider + ")";
                db.execSQL(sql);
            }

            // Same three-column layout as provider, in its own table. Its seed ids start at 2, and
            // country_id text such as '37' is stored as the integer 37 by the column's affinity.
            for (String electricity_provider : electricityProviderValues) {
                sql = "INSERT INTO electricity_provider VALUES (" + electricity_provider + ")";
                db.execSQL(sql);
            }

            //For each account type
            for (String account_type : account_type_Values) {
                // account_type has no key column, so each row is just an id and a label. The table
                // is dropped on upgrade, so these two rows are never doubled.
                sql = "INSERT INTO account_type VALUES (" + account_type + ")";
                db.execSQL(sql);
            }

            //Network and Topup value
            for (String Net_Topup_Val : Net_Topup_Val_value) {
                // Each row links a network id to a topup id; for example, " 2,'1','2' " pairs
                // network 1 with topup 2. Both columns have integer affinity, so the quoted ids
                // are stored as integers.
                sql = "INSERT INTO NetTopupValue VALUES (" + Net_Topup_Val + ")";
                db.execSQL(sql);
            }
            //For each Organisations
            for (String Org : Organisation_value) {
                // Organization rows end with a quoted country id. The rows from 200 up give each
                // country a placeholder whose alias is an empty string.
                sql = "INSERT INTO Organization VALUES (" + Org + ")";
                db.execSQL(sql);
            }
            //Zone
            for (String zone : Zonelist_value) {
                // name and alias are NOT NULL, so the placeholder rows use an empty string rather
                // than NULL for alias.
                sql = "INSERT INTO Zonelist VALUES (" + zone + ")";
                db.execSQL(sql);
            }

            //Type of Giving
            for (String giving : Giving_value) {
                // TypeOfGiving is dropped and recreated on every upgrade, so its rows always start
                // again from exactly these seed ids.
                sql = "INSERT INTO TypeOfGiving VALUES (" + giving + ")";
                db.execSQL(sql);
            }

            //Password Secure
            for (String password_security : password_security_Values) {
                sql = "INSERT INTO Password_Secure VALUES (" + password_security + ")";
                db.execSQL(sql);
            }

            //FAQ
            for (String fAQ : FAQ_value) {
                // FAQ answers contain \n escapes from the Java literals, so the stored text holds
                // real line breaks. Any apostrophe inside an answer would need doubling to keep
                // the SQL literal valid.
                sql = "INSERT INTO FAQ VALUES (" + fAQ + ")";
                db.execSQL(sql);
            }

            //Recharge Type
            for (String rechargeType : recharge_type_value) {
                // Each row holds a comma list of recharge_type_val ids plus the country id as
                // text. For example, row 3 gives country '3' the types 1 to 4.
                sql = "INSERT INTO recharge_type VALUES (" + rechargeType + ")";
                db.execSQL(sql);
            }

            //Recharge Type Value
            for (String rechargeTypeVal : recharge_type_data_value) {
                // Supplies the label and alias that the ids in recharge_type lists point to. Ids 1
                // to 6 cover the longest list used there.
                sql = "INSERT INTO recharge_type_val VALUES (" + rechargeTypeVal + ")";
                db.execSQL(sql);
            }

            //Get Help
            for (String getHelp : getHelp_data_value) {
                // getHelp has six columns, and each seed string supplies all six.
                // country_code_text and country_code_number may be NULL under the schema, but
                // every seed row fills them.
                sql = "INSERT INTO getHelp VALUES (" + getHelp + ")";
                db.execSQL(sql);
            }

            // pfa codes are quoted text, so leading zeros such as '033' survive. The alias column
            // is seeded with empty strings.
            for (String pfa : pfa_data_value) {
                sql = "INSERT INTO pfa VALUES (" + pfa + ")";
                db.execSQL(sql);
            }

            // Both link columns are text, so '1' and '21' are stored as strings. They refer to
            // country ids and pfa ids.
            for (String country_pfa : country_pfa_data_value) {
                sql = "INSERT INTO country_pfa VALUES (" + country_pfa + ")";
                db.execSQL(sql);
            }
            //For each biller
            for (String biller : billerValues) {
                // Billers follow provider's layout of id, country_id and name. The last row for
                // each country is a free-entry label rather than a real biller.
                sql = "INSERT INTO biller VALUES (" + biller + ")";
                db.execSQL(sql);
            }

            //School
            for (String school : schoolValues) {
                // School rows carry five values, and the final empty string fills school_alias.
                // Ids from 200 up are per-country placeholders.
                sql = "INSERT INTO school VALUES (" + school + ")";
                db.execSQL(sql);
            }


            /**
             * LTMA Biller
             */
            for (String ltma : ltma_biller_value) {
                // Runs last. ltma_biller is dropped on upgrade like the other seeded reference
                // tables, so its five rows are rewritten on every upgrade.
                sql = "INSERT INTO ltma_biller VALUES (" + ltma + ")";
                db.execSQL(sql);
            }

        }

        /**
         * Ignores newVersion and looks at oldVersion only for the inbox columns. Every upgrade,
         * from any older version, drops the same 25 tables and rebuilds them through onCreate,
         * while the twelve kept tables keep their rows.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Drop all tables except those holding user data, then recreate them
            for (String schema : TABLE_SCHEMAS) {
                // Keeps the tables at positions 1, 7, 8, 10, 11, 13, 16, 19, 20, 23, 24 and 26:
                // card, fbl, memorable_word, phone_setup, user, linked_bank_account, meterno,
                // UsersBeneficiaryList, UsersBillPaymentList, Register, inbox and Password_Secure.
                // The match compares whole schema strings taken from fixed positions, so adding an
                // entry ahead of these shifts them and changes which table is kept.
                if (!schema.equalsIgnoreCase(TABLE_SCHEMAS[1]) && !schema.equalsIgnoreCase(TABLE_SCHEMAS[7])
                        && !schema.equalsIgnoreCase(TABLE_SCHEMAS[8]) && !schema.equalsIgnoreCase(TABLE_SCHEMAS[10])
                        && !schema.equalsIgnoreCase(TABLE_SCHEMAS[11]) && !schema.equalsIgnoreCase(TABLE_SCHEMAS[13])
                        && !schema.equalsIgnoreCase(TABLE_SCHEMAS[16]) && !schema.equalsIgnoreCase(TABLE_SCHEMAS[19])
                        && !schema.equalsIgnoreCase(TABLE_SCHEMAS[20]) && !schema.equalsIgnoreCase(TABLE_SCHEMAS[23])
                        && !schema.equalsIgnoreCase(TABLE_SCHEMAS[24]) && !schema.equalsIgnoreCase(TABLE_SCHEMAS[26])) {
                    // The table name is the text before the first space, so every schema string
                    // must begin with its name followed by a space. IF EXISTS makes the DROP a
                    // no-op for a table absent from the file.
                    db.execSQL("DROP TABLE IF EXISTS " + schema.substring(0, schema.indexOf(" ")));
                }
            }

            // Only files whose stored version is below 60 get these two columns. ALTER is needed
            // because inbox is a kept table, and onCreate's CREATE TABLE IF NOT EXISTS leaves an
            // existing table unchanged.
            if (oldVersion < 60) {
                // Existing rows take the column's DEFAULT, so messages already stored read as
                // inbox_type 'TRANSACTION'.
                db.execSQL("ALTER TABLE inbox ADD COLUMN inbox_type TEXT DEFAULT 'TRANSACTION'");
                // Existing rows likewise read as read_status 'READ'. An ALTER naming a column that
                // already exists fails with a duplicate column error, and the whole upgrade
                // transaction rolls back.
                db.execSQL("ALTER TABLE inbox ADD COLUMN read_status TEXT DEFAULT 'READ'");
            }
            // onCreate then recreates the 25 dropped tables and reseeds them. Among the kept
            // tables, card is refilled through INSERT OR REPLACE.
            onCreate(db);
        }

        /**
         * Card values
         */
        private String[] cardValues = {
                " 1 ,'PocketMoni' , '' ",
                " 2 ,'Visa/Master Card' , '' ",
                " 3 ,'My UK Bank Account' , '' ",
                " 4 ,'My EURO Bank Account' , '' "
        };

        /**
         * bank values
         */
        private String[] bankValues = {
                " 9,'not available yet','','','temp','other' ",
                " 10,'not available yet','','','temp','othr' ",
                " 24,'ACCESS','044','1','temp','accessbank' ",
                " 25,'MAINSTREET','014','1','temp','mainstreetbank' ",
                " 26,'KEYSTONE','082','1','temp','keystonebank' ",
                " 27,'CMFB','733','1','temp','cmfb' ",
                " 28,'ECOBANK','050','1','temp','ecobank' ",
                " 29,'FCMB','214','1','temp','fcmb' ",
                " 30,'FIDELITY','070','1','temp','fidelitybank' ",
                " 31,'ABMFB','755','1','temp','abmicro' ",
                " 32,'FIRST BANK','011','1','temp','firstbank' ",
                " 33,'GTBANK','058','1','temp','gtbank' ",
                " 34,'STANBIC IBTC','039','1','temp','stanbc' ",
                " 37,'SKYE','076','1','temp','skyebank' ",
                " 38,'ENTERPRISE','084','1','temp','enterprisebank' ",
                " 39,'STERLING','232','1','temp','sterlingbank' ",
                " 40,'UBA','033','1','temp','uba' ",
                " 41,'UNION BANK','032','1','temp','unionbank' ",
                " 42,'UNITY','215','1','temp','unitybank' ",
                " 43,'WEMA','035','1','temp','wemabank' ",
                " 44,'ZENITH','057','1','temp','zenithbank' ",
                " 45,'ABSA Bank','NA','4','temp','other' ",
                " 46,'AFRICAN BANK','NA','4','temp','other' ",
                " 47,'CAPITEC BANK','NA','4','temp','other' ",
                " 48,'FIRST RAND BANK','NA','4','temp','other' ",
                " 49,'IMPERIAL BANK','NA','4','temp','other' ",
                " 50,'INVESTEC BANK','NA','4','temp','other' ",
                " 51,'MARRIOT MERCHANT BANK','NA','4','temp','other' ",
                " 52,'MEEG Bank','NA','4','temp','other' ",
                " 53,'NEDBANK','NA','4','temp','other' ",
                " 54,'PEOPLES BANK','NA','4','temp','other' ",
                " 55,'RENNIES BANK (BIZFEN)','NA','4','temp','other' ",
                " 56,'SASFIN Bank','NA','4','temp','other' ",
                " 57,'U BANK','NA','4','temp','other' ",
                " 58,'STANDARD BANK','NA','4','temp','other' ",
                " 59,'ALBARAKA BANK LIMITED','NA','4','temp','other' ",
                " 60,'HABIB OVERSEAS BANK','NA','4','temp','other' ",
                " 61,'HBZ Bank Limited','NA','4','temp','other' ",
                " 62,'MERCANTILE BANK LIMITED','NA','4','temp','other' ",
                " 63,'THE SOUTH AFRICAN BANK OF ATHENS LIMITED','NA','4','temp','other' ",
                " 64,'GHANA COMMERCIAL BANK','004','2','temp','other' ",
                " 65,'BANK OF AFRICA','021','2','temp','other' ",
                " 66,'ENERGYBANK','029','2','temp','other' ",
                " 67,'UT Bank','016','2','temp','other' ",
                " 68,'ACCESS BANK GHANA','NA','2','temp','accessbank' ",
                " 69,'UNITED BANK FOR AFRICA LTD','006','2','temp','other' ",
                " 70,'ZENITH BANK LTD','012','2','temp','zenithbank' ",
                " 71,'BICICI','006','3','temp','other' ",
                " 72,'SIB','007','3','temp','other' ",
                " 73,'SGBCI','008','3','temp','other' ",
                " 74,'BOA','032','3','temp','other' ",
                " 75,'BACI','034','3','temp','other' ",
                " 76,'BIAO','042','3','temp','other' ",
                " 77,'ECOBANK','059','3','temp','ecobank' ",
                " 78,'BHCI','068','3','temp','other' ",
                " 79,'COFIPA','082','3','temp','other' ",
                " 80,'COBACI','NA','3','temp','other' ",
                " 81,'BNI','NA','3','temp','other' ",
                " 82,'SCB','NA','3','temp','other' ",
                " 83,'ACCESS OMNIFINANCE BANK','NA','3','temp','other' ",
                " 84,'VERSUS BANK','NA','3','temp','other' ",
                " 85,'BFA','NA','3','temp','other' ",
                " 86,'CITIBANK','NA','3','temp','other' ",
                " 87,'BRS','NA','3','temp','other' ",
                " 88,'BRIDGE BANK','NA','3','temp','other' ",
                " 89,'UBA','033','3','temp','uba' ",
                " 90,'DIAMOND BANK','NA','3','temp','other' ",
                " 91,'BGFI','NA','3','temp','other' ",
                " 92,'BSIC','NA','3','temp','other' ",
                " 93,'NATWEST','NA','7','temp','other' ",
                " 94,'BARCLAYS','NA','7','temp','other' ",
                " 95,'LLOYDS','NA','7','temp','other' ",
                " 96,'SANTANDER','NA','7','temp','other' ",
                " 98,'not available yet','NA','5','temp','other' ",
                " 99,'not available yet','NA','6','temp','other' ",
                " 100,'not available yet','NA','8','temp','other' ",
                " 101,'not available yet','NA','9','temp','other' ",
                " 102,'not available yet','NA','10','temp','other' ",
                " 103,'not available yet','NA','11','temp','other' ",
                " 104,'not available yet','NA','12','temp','other' ",
                " 105,'Other','NA','13','temp','other' ",
                " 106,'FNB','NA','4','temp','other' ",
                " 107,'POST BANK','NA','4','temp','other' ",
                " 108,'DIAMOND','063','1','temp','daimond' ",
                " 109,'HERITAGE','030','1','temp','heritage' ",
                " 110,'not available yet','NA','17','temp','other' ",
                " 111,'not available yet','NA','18','temp','other' ",
                " 112,'not available yet','NA','14','temp','other' ",
                " 113,'not available yet','NA','15','temp','other' ",
                " 114,'not available yet','NA','16','temp','other' ",
                " 115,'STANDARD CHARTERD BANK','068','1','temp','stanc' ",
                " 116,'STANDARD CHARTERD BANK','068','2','temp','stanc' ",
                " 117,'STANDARD CHARTERD BANK','068','5','temp','stanc' ",
                " 118,'STANDARD CHARTERD BANK','068','10','temp','stanc' ",
                " 119,'CITI BANK','NA','1','temp','citi' ",
                " 120,'not available yet','NA','24','temp','other' ",
                " 121,'not available yet','NA','25','temp','other' ",
                " 122,'not available yet','NA','26','temp','other' ",
                " 123,'not available yet','NA','27','temp','other' ",
                " 124,'not available yet','NA','28','temp','other' ",
                " 125,'not available yet','NA','29','temp','other' ",
                " 126,'not available yet','NA','30','temp','other' ",
                " 127,'not available yet','NA','31','temp','other' ",
                " 128,'not available yet','NA','32','temp','other' ",
                " 129,'not available yet','NA','33','temp','other' ",
                " 130,'not available yet','NA','34','temp','other' ",
                " 131,'not available yet','NA','35','temp','other' ",

                " 132,'BANCO AFRICANO DE INVESTIMENTOS','001','36','temp','other' ",
                " 133,'BANCO ANGOLANO DE NEG\ufffdCIOS E COM\ufffdRCIO','002','36','temp','other' ",
                " 134,'BANCO BIC','003','36','temp','other' ",
                " 135,'BANCO COMERCIALANGOLANO','004','36','temp','other' ",
                " 136,'BANCO DE COM\ufffdRCIO E IND\ufffdSTRIA','005','36','temp','other' ",
                " 137,'BANCO DE DESENVOLVIMENTO DE ANGOLA','006','36','temp','other' ",
                " 138,'BANCO DE FOMENTO ANGOLA','007','36','temp','other' ",
                " 139,'BANCO DE NEG\ufffdCIOS INTERNACIONAL','008','36','temp','other' ",
                " 140,'BANCO DE POUPAN\ufffdA E CR\ufffdDITO','009','36','temp','other' ",
                " 141,'BANCO DO BRASIL,SA','010','36','temp','other' ",
                " 142,'BANCO ESP\ufffdRITO SANTO ANGOLA','011','36','temp','other' ",
                " 143,'BANCO MILLENIUM ANGOLA','012','36','temp','other' ",
                " 144,'BANCO MUNDIAL','013','36','temp','other' ",
                " 145,'BANCO PARIBAS','014','36','temp','other' ",
                " 146,'BANCO PRIVADO ATL\ufffdNTICO','015','36','temp','other' ",
                " 147,'BANCO QUANTUN CAPITAL','016','36','temp','other' ",
                " 148,'BANCO REGIONAL DO KEVE','017','36','temp','other' ",
                " 149,'BANCO SOL','018','36','temp','other' ",
                " 150,'BANCO TOTTA DE ANGOLA','019','36','temp','other' ",
                " 151,'BANCO VTB AFRICA','020','36','temp','other' ",
                " 152,'CENTRAL BANK OF ANGOLA','021','36','temp','other' ",
                " 153,'FINIBANCOANGOLA','022','36','temp','other' ",
                " 154,'NOVO BANCO','023','36','temp','other' ",

                " 156,'BANK OF AFRICA','001','37','temp','other' ",
                " 157,'BARCLAYS BANK UGANDA LTD.','002','37','temp','other' ",
                " 158,'BANK OF BARODA LTD','003','37','temp','other' ",
                " 159,'CAIRO INTERNATIONAL BANK','004','37','temp','other' ",
                " 160,'CENTENARY BANK LTD.','005','37','temp','other' ",
                " 161,'CITIBANK UGANDA LTD','006','37','temp','other' ",
                " 162,'CRANE BANK','007','37','temp','other' ",
                " 163,'DFCU BANK','008','37','temp','other' ",
                " 164,'DIAMOND TRUST BANK','009','37','temp','other' ",
                " 165,'ECOBANK','010','37','temp','other' ",
                " 166,'EQUITY BANK','011','37','temp','other' ",
                " 167,'FINA BANK','012','37','temp','other' ",
                " 168,'GLOBAL TRUST BANK','013','37','temp','other' ",
                " 169,'HOUSING FINANCE BANK','014','37','temp','other' ",
                " 170,'KENYA COMMERCIAL BANK','015','37','temp','other' ",
                " 171,'ORIENT BANK','016','37','temp','other' ",
                " 172,'STANBIC BANK UGANDA','017','37','temp','other' ",
                " 173,'STANDARD CHARTERED BANK','018','37','temp','other' ",
                " 174,'TROPICAL BANK','019','37','temp','other' ",
                " 175,'UNITED BANK FOR AFRICA','020','37','temp','other' "

        };


        /**
         * Network values
         */
        private String[] networkValues = {
                " 1,'MTN','4045' ",
                " 2,'AIRTEL','32060' ",
                " 3,'GLO','31030' ",
                " 4,'ETISALAT','32060' ",
                " 5,'STARCOMMS','32060' ",
                " 6,'VISAFONE','32060' ",
                " 7,'VODAFONE','32060' ",
                " 8,'ZOOM',NULL ",
                " 9,'tiGO',NULL ",
                " 10,'1Touch',NULL ",
                " 11,'Kasapa',NULL ",
                " 12,'Vodacom',NULL ",
                " 13,'Cellc',NULL ",
                " 14,'Econet',NULL ",
                " 15,'Telecel',NULL ",
                " 16,'Netone',NULL ",
                " 17,'Moov',NULL ",
                " 18,'KOZ',NULL ",
                " 19,'ORANGE',NULL ",
                " 20,'T-MOBILE',NULL ",
                " 21,'O2',NULL ",
                " 22,'VIRGIN',NULL ",
                " 23,'OTHERS',NULL ",

                " 24,'Expresso',NULL ",
                " 25,'Cell C',NULL ",
                " 26,'8ta',NULL ",
                " 27,'Telkom Fone',NULL ",

                " 28,'ESKOM',NULL ",
                " 29,'MOOV',NULL ",
                " 30,'GREENN',NULL ",

                " 31,'Spiritage',NULL ",
                " 32,'THREE',NULL ",
                " 33,'Lebara',NULL ",
                " 34,'Lyco',NULL ",
                " 35,'Safari',NULL ",
                " 36,'YO',NULL ",

                " 37,'LIBERCOM',NULL ",

                " 38,'BBcom',NULL ",
                " 39,'BE MOBILE',NULL ",

                " 40,'MASCOM',NULL ",
                " 41,'AVANTEL',NULL ",

                " 42,'CLARO',NULL ",
                " 43,'MOVIL EXITO',NULL ",
                " 44,'MOVISTAR',NULL ",
                " 45,'UFF',NULL ",
                " 46,'UNE',NULL ",
                " 47,'VIRGIN MOBILE',NULL ",

                " 48,'AZUR',NULL ",
                " 49,'MTN CONGO',NULL ",
                " 50,'WARID',NULL ",

                " 51,'BELL MOBILITY',NULL ",
                " 52,'MOBILICITY',NULL ",
                " 53,'MTS MOBILITY',NULL ",
                " 54,'ROGERS WIRELESS',NULL ",
                " 55,'SASKTEL MOBILITY',NULL ",
                " 56,'TELUS MOBILITY',NULL ",
                " 57,'VIDEOTRON',NULL ",
                " 58,'WINDMOBILE',NULL ",

                " 59,'MOBILE CAFE',NULL ",
                " 60,'YOOMEE',NULL ",

                " 61,'AFRICELL',NULL ",
                " 62,'ORANGE RDC',NULL ",
                " 63,'SEMATEL',NULL ",
                " 64,'SUPERCELL',NULL ",
                " 65,'U-COM',NULL ",

                " 66,'MOBINIL',NULL ",

                " 67,'LIBERTIS',NULL ",

                " 68,'EXPRESSO TELECOM',NULL ",

                " 69,'MTN GHANA',NULL ",

                " 70,'AIRCEL',NULL ",
                " 71,'BSNL',NULL ",
                " 72,'IDEA CELLULAR',NULL ",
                " 73,'LOOP MOBILE',NULL ",
                " 74,'MTNL',NULL ",
                " 75,'MTS INDIA',NULL ",
                " 76,'RELIANCE COMMUNICATIONS',NULL ",
                " 77,'T24 MOBILE INDIA',NULL ",
                " 78,'TATA DOCOMO',NULL ",
                " 79,'VIDEOCON',NULL ",

                " 80,'TNM',NULL ",

                " 81,'G-EXPRESSO',NULL ",
                " 82,'G-MOBILE',NULL ",

                " 83,'LACELL',NULL ",
                " 84,'LUSACELL',NULL ",

                " 85,'NEXTEL',NULL ",
                " 86,'TELCEL',NULL ",
                " 87,'UNEFON',NULL ",

                " 88,'TELKOM',NULL ",

                " 89,'DU',NULL ",

                " 90,'AT & T',NULL ",
                " 91,'Sprint',NULL ",
                " 92,'Cricket',NULL ",
                " 93,'Beeline',NULL ",
                " 94,'Verizon',NULL ",

                " 95,'ZAMTEL',NULL ",

                " 96,'ETB',NULL ",
                " 97,'E-TOP',NULL ",
                " 98,'NET*ONE',NULL ",
                " 99,'SURFLINE',NULL ",
                " 100,'Telkom Landline',NULL ",
                " 101,'EE',NULL ",
                " 102,'AfriMobile',NULL ",
                " 103,'MCEL',NULL ",
                " 104,'TDM',NULL ",
                " 105,'UNITEL',NULL ",
                " 106,'MOVICEL',NULL ",
                " 107,'I-Tel',NULL ",
                " 108,'MTN Uganda',NULL ",
                " 109,'UTL Telecel',NULL "

        };

        /**
         * Country values
         */
        private String[] countryValues = {
                " 1,'NIGERIA', '234','NAIRA','NG','NGN' ",
                " 2,'GHANA', '233','CEDI','GH','GHC' ",
                " 3,'COTE D''IVOIRE','225','CFA','CI','CFA' ",
                " 4,'SOUTH AFRICA','27','RAND','ZA','ZAR' ",
                " 5,'KENYA','254','SH','KE','SH' ",
                " 7,'UNITED KINGDOM','44','POUNDS STERLING','GB','GBP' ",
                " 8,'UNITED STATES OF AMERICA','1','US DOLLARS','US','USD' ",
                " 9,'CANADA','1','CANADIAN DOLLAR','CA','CAD' ",
                " 10,'ZIMBABWE','263','ZIM DOLLARS','ZW','ZIM' ",
                " 11,'EGYPT','20','US DOLLARS','EG','USD' ",
                " 12,'UAE','971','AED','UA','AED' ",
                " 13,'INDIA','91','RUPEES','IN','RS' ",
                " 14,'MALAWI','265','MWK','MW','MWK' ",
                " 15,'ZAMBIA','260','ZMK','ZM','ZMK' ",
                " 16,'BOTSWANA','267','BWP','BW','BWP' ",
                " 17,'MEXICO','52','MX','MX','MX' ",
                " 18,'COLOMBIA','57','COP','CO','COP' ",
                " 19,'DRC','243','DRC','CD','DRC' ",
                " 20,'CONGO BRAZZAVILLE','242','CBR','CG','CBR' ",
                " 21,'BENIN REPUBLIC','229','BNR','BJ','BNR' ",
                " 22,'GABON','241','GO','GA','GO' ",
                " 23,'MOZAMBIQUE','258','MZN','MZ','MZN' ",
                " 24,'BELGIUM','32','EURO','BE','EUR' ",
                " 25,'FRANCE','33','EURO','FR','EUR' ",
                " 26,'GERMANY','49','EURO','DE','EUR' ",
                " 27,'IRELAND','353','EURO','IE','EUR' ",
                " 28,'ITALY','39','EURO','IT','EUR' ",
                " 29,'SPAIN','34','EURO','ES','EUR' ",
                " 30,'NETHERLANDS','31','EURO','NL','EUR' ",
                " 31,'DENMARK','45','EURO','DK','EUR' ",
                " 32,'PORTUGAL','351','EURO','PT','EUR' ",
                " 33,'POLAND','48','EURO','PL','EUR' ",
                " 34,'YUGOSLAVIA','38','EURO','FY','EUR' ",
                " 35,'SWEDEN','46','EURO','SE','EUR' ",
                " 36,'ANGOLA','244','AOA','AO','AOA' ",
                " 37,'UGANDA','256','UGX','UG','UGX' "

        };

        /**
         * Each entry is (topup_id, topup_value). The ids are what country_network lists and
         * NetTopupValue rows refer to, so they must not be renumbered. Values are not in amount
         * order; for example, id 5 is '1500' and id 6 is '500'. Id 32 is the free-entry label that
         * ends every country_network list.
         */
        private String[] topupValues = {

                " 1 ,'100' ",
                " 2,'200' ",
                " 3,'400' ",
                " 4,'750' ",
                " 5,'1500' ",
                " 6,'500' ",
                " 7,'1000' ",
                " 8,'150' ",
                " 9,'250' ",
                " 10,'600' ",
                " 11,'5' ",
                " 12,'10' ",
                " 13,'30' ",
                " 14,'50' ",
                " 15,'180' ",
                " 16,'300' ",
                " 17,'2000' ",
                " 18,'3000' ",
                " 19,'5000' ",
                " 20,'6000' ",
                " 21,'10000' ",
                " 22,'20000' ",
                " 23,'30000' ",
                " 24,'35000' ",
                " 25,'50000' ",
                " 26,'65000' ",
                " 27,'80000' ",
                " 28,'100000' ",
                " 29,'150000' ",
                " 30,'200000' ",
                " 31,'500000' ",
                " 32,'Enter Amount' "
        };


        /**
         * Each entry is (id, country id, network id, two number strings, topup id list). For
         * example, entry 2 gives country 1 and network 2 the topups 2, 6, 7, 5 and 32, which
         * topupValues maps to '200', '500', '1000', '1500' and 'Enter Amount'. Ids are explicit
         * and skip some values, such as 20 to 23; nothing derives ids from position.
         */
        private String[] countrynetworkValues = {
                " 1,1,1,'4011','20220','1,2,3,4,5,18,20,32' ",
                " 2,1,2,'20220','20220','2,6,7,5,32' ",
                " 3,1,4,'20220','20220','9,6,4,7,32' ",
                " 4,1,6,'38060','38060','2,6,7,32' ",
                " 5,1,3,'31030','31030','1,8,6,7,32' ",
                // Ghana
                " 6,2,69,'1401','20220','11,12,13,14,1,2,32' ",
                " 7,2,9,'1401','20220','11,12,13,14,1,2,32' ",
                " 8,2,3,'1401','20220','11,12,13,14,1,2,32' ",
                " 9,2,2,'1401','20220','11,12,13,14,1,2,32' ",
                " 10,2,7,'1401','20220','11,12,13,14,1,2,32' ",
                " 11,2,68,'1401','20220','11,12,13,14,1,2,32' ",
                //Cote D'ivoire
                " 12,3,30,'1401','20220','32' ",
                " 13,3,18,'1401','20220','32' ",
                " 14,3,29,'1401','20220','32' ",
                " 15,3,1,'1401','20220','32' ",
                " 16,3,59,'1401','20220','32' ",
                " 17,3,19,'1401','20220','32' ",
                " 18,3,50,'1401','20220','32' ",
                " 19,3,60,'1401','20220','32' ",
                // Kenya
                " 24,5,1,'20220','20220','32' ",
                " 25,5,2,'20220','20220','32' ",
                " 26,5,6,'20220','20220','32' ",
                " 27,5,19,'20220','20220','32' ",

                " 28,6,20,'20220','20220','32' ",
                " 29,6,7,'20220','20220','32' ",
                " 30,6,21,'20220','20220','32' ",
                " 31,6,19,'20220','20220','32' ",
                " 32,6,22,'20220','20220','32' ",
                // UK
                " 33,7,7,'20220','20220','32' ",
                " 34,7,102,'20220','20220','32' ",
                " 35,7,32,'20220','20220','32' ",
                " 36,7,21,'20220','20220','32' ",
                " 37,7,19,'20220','20220','32' ",
                " 38,7,33,'20220','20220','32' ",
                " 39,7,34,'20220','20220','32' ",
                // USA
                " 40,8,90,'20220','20220','32' ",
                " 41,8,91,'20220','20220','32' ",
                " 42,8,20,'20220','20220','32' ",
                " 43,8,92,'20220','20220','32' ",
                " 44,8,93,'20220','20220','32' ",
                " 45,8,94,'20220','20220','32' ",
                // Canada
                " 46,9,51,'20220','20220','32' ",
                " 47,9,52,'20220','20220','32' ",
                " 48,9,53,'20220','20220','32' ",
                " 49,9,54,'20220','20220','32' ",
                " 50,9,55,'20220','20220','32' ",
                " 51,9,56,'20220','20220','32' ",
                " 52,9,57,'20220','20220','32' ",
                " 53,9,58,'20220','20220','32' ",
                // Zimbabwe
                " 54,10,14,'20220','20220','32' ",
                " 55,10,15,'20220','20220','32' ",
                " 56,10,98,'20220','20220','32' ",
                // Egypt
                " 57,11,7,'20220','20220','32' ",
                " 58,11,66,'20220','20220','32' ",
                " 59,11,4,'20220','20220','32' ",
                // Uae
                " 60,12,4,'20220','20220','32' ",
                " 61,12,89,'20220','20220','32' ",
                // India
                " 62,13,70,'20220','20220','32' ",
                " 63,13,2,'20220','20220','32' ",
                " 64,13,71,'20220','20220','32' ",
                " 65,13,72,'20220','20220','32' ",
                " 66,13,73,'20220','20220','32' ",
                " 67,13,74,'20220','20220','32' ",
                " 68,13,75,'20220','20220','32' ",
                " 69,13,76,'20220','20220','32' ",
                " 70,13,77,'20220','20220','32' ",
                " 71,13,78,'20220','20220','32' ",
                " 72,13,47,'20220','20220','32' ",
                " 73,13,79,'20220','20220','32' ",
                " 74,13,7,'20220','20220','32' ",
                // Malawi
                " 75,14,2,'20220','20220','32' ",
                " 76,14,80,'20220','20220','32' ",
                " 77,14,81,'20220','20220','32' ",
                " 78,14,82,'20220','20220','32' ",
                " 79,14,83,'20220','20220','32' ",
                // Zambia
                " 80,15,2,'20220','20220','32' ",
                " 81,15,1,'20220','20220','32' ",
                " 82,15,95,'20220','20220','32' ",
                // Botswana
                " 83,16,39,'20220','20220','32' ",
                " 84,16,40,'20220','20220','32' ",
                // Mexico
                " 85,17,84,'20220','20220','32' ",
                " 86,17,44,'20220','20220','32' ",
                " 87,17,85,'20220','20220','32' ",
                " 88,17,86,'20220','20220','32' ",
                " 89,17,87,'20220','20220','32' ",
                // Colombia
                " 90,18,41,'20220','20220','32' ",
                " 91,18,42,'20220','20220','32' ",
                " 92,18,96,'20220','20220','32' ",
                " 93,18,43,'20220','20220','32' ",
                " 94,18,44,'20220','20220','32' ",
                " 95,18,9,'20220','20220','32' ",
                " 96,18,45,'20220','20220','32' ",
                " 97,18,46,'20220','20220','32' ",
                " 98,18,47,'20220','20220','32' ",
                // DRC

                " 99,19,2,'20220','20220','32' ",
                " 100,19,61,'20220','20220','32' ",
                " 101,19,62,'20220','20220','32' ",
                " 102,19,63,'20220','20220','32' ",
                " 103,19,64,'20220','20220','32' ",
                " 104,19,9,'20220','20220','32' ",
                " 105,19,65,'20220','20220','32' ",
                " 106,19,12,'20220','20220','32' ",

                //Congo Brazzaville

                " 107,20,48,'20220','20220','32' ",
                " 108,20,2,'20220','20220','32' ",
                " 109,20,49,'20220','20220','32' ",
                " 110,20,50,'20220','20220','32' ",

                // Benin Republic
                " 111,21,37,'20220','20220','32' ",
                " 112,21,38,'20220','20220','32' ",
                " 113,21,3,'20220','20220','32' ",
                " 114,21,29,'20220','20220','32' ",
                " 115,21,1,'20220','20220','32' ",
                //Gabon

                " 116,22,2,'20220','20220','32' ",
                " 117,22,48,'20220','20220','32' ",
                " 118,22,67,'20220','20220','32' ",
                " 119,22,29,'20220','20220','32' ",

                " 120,2,99,'1401','20220','11,12,13,14,1,2,32' ",
                " 121,4,1,'20220','20220','11,12,13,14,1,2,32' ",
                " 122,4,25,'20220','20220','11,12,13,14,1,2,32' ",
                " 123,4,100,'20220','20220','11,12,13,14,1,2,32' ",
                " 124,4,12,'20220','20220','11,12,13,14,1,2,32' ",
                " 125,4,47,'20220','20220','11,12,13,14,1,2,32' ",
                " 126,7,101,'31030','31030','32' ",
                // Mozambique
                " 130,23,12,'20220','20220','32' ",
                " 131,23,103,'20220','20220','32' ",
                " 132,23,104,'20220','20220','32' ",
                // Belgium
                " 133,24,20,'20220','20220','32' ",
                " 134,24,7,'20220','20220','32' ",
                " 135,24,21,'20220','20220','32' ",
                " 136,24,19,'20220','20220','32' ",
                " 137,24,22,'20220','20220','32' ",
                // France
                " 138,25,20,'20220','20220','32' ",
                " 139,25,7,'20220','20220','32' ",
                " 140,25,21,'20220','20220','32' ",
                " 141,25,19,'20220','20220','32' ",
                " 142,25,22,'20220','20220','32' ",
                // Germany
                " 143,26,20,'20220','20220','32' ",
                " 144,26,7,'20220','20220','32' ",
                " 145,26,21,'20220','20220','32' ",
                " 146,26,19,'20220','20220','32' ",
                " 147,26,22,'20220','20220','32' ",
                // Ireland
                " 148,27,20,'20220','20220','32' ",
                " 149,27,7,'20220','20220','32' ",
                " 150,27,21,'20220','20220','32' ",
                " 151,27,19,'20220','20220','32' ",
                " 152,27,22,'20220','20220','32' ",
                // Italy
                " 153,28,20,'20220','20220','32' ",
                " 154,28,7,'20220','20220','32' ",
                " 155,28,21,'20220','20220','32' ",
                " 156,28,19,'20220','20220','32' ",
                " 157,28,22,'20220','20220','32' ",
                // Spain
                " 158,29,20,'20220','20220','32' ",
                " 159,29,7,'20220','20220','32' ",
                " 160,29,21,'20220','20220','32' ",
                " 161,29,19,'20220','20220','32' ",
                " 162,29,22,'20220','20220','32' ",
                // Netherlands
                " 163,30,20,'20220','20220','32' ",
                " 164,30,7,'20220','20220','32' ",
                " 165,30,21,'20220','20220','32' ",
                " 166,30,19,'20220','20220','32' ",
                " 167,30,22,'20220','20220','32' ",
                // Denmark
                " 168,31,20,'20220','20220','32' ",
                " 169,31,7,'20220','20220','32' ",
                " 170,31,21,'20220','20220','32' ",
                " 171,31,19,'20220','20220','32' ",
                " 172,31,22,'20220','20220','32' ",
                // Portugal
                " 173,32,20,'20220','20220','32' ",
                " 174,32,7,'20220','20220','32' ",
                " 175,32,21,'20220','20220','32' ",
                " 176,32,19,'20220','20220','32' ",
                " 177,32,22,'20220','20220','32' ",
                // Poland
                " 178,33,20,'20220','20220','32' ",
                " 179,33,7,'20220','20220','32' ",
                " 180,33,21,'20220','20220','32' ",
                " 181,33,19,'20220','20220','32' ",
                " 182,33,22,'20220','20220','32' ",
                // Yugoslavia
                " 183,34,20,'20220','20220','32' ",
                " 184,34,7,'20220','20220','32' ",
                " 185,34,21,'20220','20220','32' ",
                " 186,34,19,'20220','20220','32' ",
                " 187,34,22,'20220','20220','32' ",
                // Sweden
                " 188,35,20,'20220','20220','32' ",
                " 189,35,7,'20220','20220','32' ",
                " 190,35,21,'20220','20220','32' ",
                " 191,35,19,'20220','20220','32' ",
                " 192,35,22,'20220','20220','32' ",

                //Angola
                " 193,36,106,'20220','20220','32' ",
                " 194,36,105,'20220','20220','32' ",

                //Uganda
                " 195,37,2,'20220','20220','32' ",
                " 196,37,107,'20220','20220','32' ",
                " 197,37,108,'20220','20220','32' ",
                " 198,37,19,'20220','20220','32' ",
                " 199,37,109,'20220','20220','32' ",
                " 200,37,50,'20220','20220','32' "

        };

        /**
         * Each entry is (id, type, code, name). Codes repeat across types: 'BILL' appears for ids
         * 2, 27, 28, 59, 60 and 61, and 'TA' for ids 8, 13 and 65. A lookup by code can therefore
         * return several rows, and the schema makes neither type nor code unique.
         */
        private String[] messegetokenValues = {

                " 1,'TOPUP','V','topup' ",
                " 2,'BILL','BILL',NULL ",
                " 3,'BANKING_BALANCE','B','checkBalance' ",
                " 4,'BANKING_LAST5','L','last5Trans' ",
                " 5,'BANKING_TRANSFER_CARD_MOBILE','T','fundTransferCardMobile' ",
                " 6,'BANKING_TRANSFER_ANYMOBILE','MT','fundTransferAnyMobile' ",
                " 7,'BANKING_TRANSFER_OTHER_CARDS','TX','fundTransferOtherCard' ",
                " 8,'BANKING_TRANSFER_BANKACCOUNT','TA','fundTransferBankAccount' ",
                " 9,'BANKING_INTLFUNDSTRANSFER','L',NULL ",
                " 10,'BANKING_CASH_IN','CIN',NULL ",
                " 11,'BANKING_CASH_OUT','CSH',NULL ",
                " 12,'BANKING_CASH_UOUT','COUT',NULL ",
                " 13,'BANKING_AUTHPAYMENTS','TA','authPayment' ",
                " 14,'VERIFY_ACCOUNT','VA',NULL ",
                " 15,'ATM_LOC','ATML',NULL ",
                " 16,'BRANCH_LOC','BRANL',NULL ",
                " 17,'REQUEST_CHEQUE_BOOK','RCB',NULL ",
                " 18,'STOP_CHEQUE_BOOK','SCB',NULL ",
                " 19,'REQUEST_BANK_DRAFT','RBD','reqBankDraft' ",
                " 20,'RESEND_CARD','RSC',NULL ",

                " 21,'BANKING_TRANSFER_EREMIT_CARD_MOBILE','FT',NULL ",
                " 22,'BANKING_TRANSFER_EREMIT_ANYMOBILE','FMT',NULL ",
                " 23,'BANKING_TRANSFER_EREMIT_OTHER_CARDS','FTX',NULL ",
                " 24,'BANKING_TRANSFER_EREMIT_BANKACCOUNT','FTA',NULL ",
                " 25,'CARDLESS_CASH','CC','cardlessCash' ",
                " 26,'CANCEL_TRANSACTION','CCT','cancelTrans' ",
                " 27,'BILLPAY_UTILITIES','BILL','utilitiesBill' ",
                " 28,'BILLPAY_POSTPAID','BILL','postPaid' ",
                " 29,'BILLPAY_PAYMERCHANT','P','payMerchant' ",
                " 30,'BILLPAY_CHECKBILL','CBILL','checkBill' ",
                " 31,'PAY_DSTV','DSTV','payDSTV' ",
                " 32,'PAY_TRENDTV','TRENDTV','payTRENDTV' ",
                " 33,'PAY_HITV','HITV','payHITV' ",
                " 34,'PAY_MYTV','MYTV','payMYTV' ",
                " 35,'PAY_ELECTRICITY','PE','payElectricity' ",
                // Services

                " 36,'SERVICES_CHANGEPIN','CP','changePIN' ",
                " 37,'SERVICES_CHANGEPASSWORD','CW','changePwd' ",
                " 38,'SERVICES_CHANGEACCOUNT','MA',NULL ",
                " 39,'SERVICES_ACTIVATION','ACT',NULL ",
                " 40,'SERVICES_CHANGESETUP','CHS','changeSetup' ",
                " 41,'SERVICES_AUTHDEBIT','AUTH',NULL ",
                " 42,'SERVICES_DEBITALERT','DA','debitAlert' ",
                " 43,'SERVICES_CREDITALERT','CA','creditAlert' ",
                " 44,'SERVICES_WEBLOGIN','LOGIN',NULL ",
                " 45,'SERVICES_WEBPAY','WEB',NULL ",
                " 46,'SERVICES_ADDCARD','AD','addCard' ",
                " 47,'SERVICES_DELETECARD','DC','deleteCard' ",
                " 48,'SERVICES_ATMACCESSKEYGEN','ATK',NULL ",
                " 49,'SERVICES_ESA_WEB','EWEB',NULL ",
                " 50,'SERVICES_ESA_ATM','EAT',NULL ",
                " 51,'HELP','HELP','help' ",
                " 52,'BANKING_REQUESTCODES','EK',NULL ",
                " 53,'REQUEST_BILLALIAS','RBA','reqBillAlias' ",
                " 54,'SERVICES_HOTLISTCARD','HOT','hotListCard' ",
                " 55,'SERVICES_DOWNLOAD_UPDATE','D','dwnldUpdate' ",
                " 56,'SECURITY_ADD_DEVICE','ADS','addDevice' ",
                " 57,'SECURITY_DELETE_DEVICE','DDS','deleteDevice' ",
                " 58,'SUBSCRIPTION','MSUB','registerUser' ",
                " 59,'BILLPAY_PAYINSURANCE','BILL','payInsurance' ",
                " 60,'BILLPAY_WAKANOW','BILL','wakanow' ",
                " 61,'BILLPAY_PHCN','BILL','phcn' ",

                " 62,'SEND_MONEY_MMONEYACCOUNT','T','sendMoneyToPocketmoni' ",
                " 63,'SEND_MONEY_CARD_MOBILE','T','sendMoneyToCardMobile' ",
                " 64,'SEND_MONEY_ANYMOBILE','MT','sendMoneyToAnyMobile' ",
                " 65,'SEND_MONEY_BANKACCOUNT','TA','sendMoneyToBankAccount' ",
                " 66,'SEND_MONEY_OTHER_CARDS','TX','sendMoneyToOtherCard' ",
                " 67,'TRANSFER_TO_POCKETMONI','CFUND','transferToPocketmoni' ",
                " 68,'CASH_WITHDRAWAL','MT','cashWithdrawal' ",
                " 69,'PAY_PRO','PX','payPro' ",
                " 70,'LINK_BANK_ACCOUNT','LK','linkBankAccount' ",
                " 71,'FUND_POCKETMONI_BANK_ACCOUNT','AFUND','fundPocketMoniBankAccount' ",
                " 72,'FUND_POCKETMONI_CARDS','CFUND','fundPocketMoniCards' ",
                //Dynamic DB Messege

                " 73,'REGISTER_USER','REGISTER','register_user' ",
                " 74,'CHECK_BALANCE', 'BALANCE','check_balance'",
                " 75,'CHANGE_PIN', 'CHANGEPIN','change_pin'",
                " 76,'VERIFY_DATA', 'CARDQUERY','Verify_data_cards'",
                " 77,'EXCHANGE_RATE', 'XCHANGERATE','Exchange rate'",
                " 78,'TRANSFER_MONEY', 'CARDTRSFR','Transfer Money'",
                " 79,'TRANSFER_MONEY_ACCOUNT', 'ACCTRSFR','Transfer Money to bank account'",
                " 80,'PIN_TOPUP', 'PINTOPUP','pin_topup'",
                " 81,'PINLESS_TOPUP', 'PINLESSTOPUP','pinless_topup'",
                " 82,'ADD_CARD', 'ADDCARD','Add_card'",
                " 83,'DELETE_CARD', 'DELETECARD','delete_card'",
                " 84,'STATEMENTS', 'STATEMENT','statement'",
                " 85,'FULLSTATEMENTS', 'FULLSTATEMENT','full statement'",
                " 86,'PROFILE_REQ', 'QUERYPM','Profile request'",
                " 87,'FORGOT_PASSWORD', 'FORGOTPASS','Forgot password'",
                " 88,'VERIFY_DATA_ACCOUNT', 'QUERY','Verify account data'" ,
                " 89,'VALIDATE_HOME_ACCOUNT', 'VHA','validate home account'" ,
                " 90,'VALIDATE_BANK_ACCOUNT', 'VBA','validate bank account'",
                " 91,'BULK_SMS_REQ', 'BULKSMS','bulk sms request'",
                " 92,'RECEIVE_OTHER_TRANS', 'RECEIVEINTLFUNDS','receive other transfer request'",
                " 93,'RECEIVE_WESTERN_UNION_TRANS', 'RECEIVEWU','receive western union transfer request'",
                " 94,'RECEIVE_MONEYGRAM_TOKEN', 'RECEIVEMG','receive moneyGram request'",
                " 95,'RECEIVE_VERIFY_TOKEN', 'VERIFYMG','receive Verify request'",
                " 96,'LINK_ACCOUNT_TOKEN', 'LINKACC','link account request'",
                " 97,'DYNA_DB_UPDATE', 'UPDATE','dynamic db update'",
                " 98,'SIGN_IN_REQ', 'SIGNIN','Sign in req'",
                " 99,'CHANGE_PASSWORD','CHANGEPASS','changePwd' ",
                " 100,'ACC_INFO','ACCINFO','accinfo' ",
                " 101,'ADD_PFA','PENREG','add pfa req' ",
                " 102,'PFA_MINI_STATEMENT','PENLAST5TRANZ','pension mini statement' ",
                " 103,'PFA_FULL_STATEMENT','PENACCSUMMARY','pension full statement' ",
                " 104,'BILL_QUERY','BILLQUERY','verify bill query' ",

                " 105,'SCHOOL_BILL','SCHOOLBILL','school bill request' ",
                " 106,'AUTHORISE_WEB_TRANS','MCWA','authorise web transaction request' "

        };

        // Insurance Firm
        private String[] insuranceFirmValues = {
                " 1,'ADIC INSURANCE PLC','ADIC' ",
                " 2,'AIICO INSURANCE PLC', 'AIICO' ",
                " 3,'AGI COMPANY LIMITED','ALLIANCE&GEN' ",
                " 4,'CAPITAL EXPRESS ASSURANCE','CAPITALEXPRESS' ",
                " 5,'ANCHOR INSURANCE COMPANY LIMITED','ANCHOR' ",
                " 6,'CONSOLIDATED HALLMARK INSURANCE PLC','CONSHALLMARK' ",
                " 7,'CORNERSTONE LIFE ASSURANCE CO. LTD', 'CORNERSTONELIFE' ",
                " 8,'CORNERSTONE INSURANCE PLC', 'CORNERSTONEINS' ",
                " 9,'CRUSADER INSURANCE PLC', 'CRUSADER' ",
                " 10,'CUSTODIAN & ALLIED INSURANCE COMPANY LIMITED', 'CUSTODIAN&ALLIED' ",
                " 11,'EQUITY INDEMNITY ASSURANCE PLC', 'EQUITYASSURANCE' ",
                " 12,'FBN LIFE ASSURANCE', 'FBNLIFE' ",
                " 13,'FIN INSURANCE', 'FININSURANCE' ",
                " 14,'CRYSTAL LIFE', 'CRYSTALLIFE' ",
                " 15,'GOODGATE INSURANCE BROKERS', 'GOODGATEINSBRK' ",
                " 16,'GOLDLINK INSURANCE LIMITED', 'GOLDLINK' ",
                " 17,'GREAT NIGERIA INSURANCE PLC', 'GREATNIGERIA' ",
                " 18,'GUARANTY TRUST ASSURANCE PLC', 'GTASSURANCE' ",
                " 19,'INTERCONTINENTAL LIFE ASSURANCE CO LTD', 'INTERCONTLIFE' ",
                " 20,'INSURANCE PHB', 'INSURANCEPHB' ",
                " 21,'GUINEA INSURANCE PLC', 'GUINEA' ",
                " 22,'IGI PLC', 'IGI' ",
                " 23,'INTERNATIONAL ENERGY INSURANCE COMPANY LIMITED', 'INTLENERGY' ",
                " 24,'KAPITAL INSURANCE COMPANY LIMITED', 'UNITYKAPITAL' ",
                " 25,'LASACO ASSURANCE PLC', 'LASACO' ",
                " 26,'LAW UNION & ROCK INSURANCE PLC', 'LAWUNION' ",
                " 27,'LEADWAY ASSURANCE COMPANY LIMITED', 'LEADWAY' ",
                " 28,'LINKAGE ASSURANCE PLC', 'LINKAGE' ",
                " 29,'MUTUAL BENEFIT ASSURANCE PLC', 'MUTUALBENEFIT' ",
                " 30,'MUTUAL BENEFIT LIFE', 'MUTUALBENLIFE' ",
                " 31,'NEM INSURANCE PLC', 'NEM' ",
                " 32,'NICON INSURANCE PLC', 'NICON' ",
                " 33,'NIGER INSURANCE PLC', 'NIGER' ",
                " 34,'NIG AGRIC INSUR CORP', 'NIGERIAAGRIC' ",
                " 35,'OASIS INSURANCE PLC', 'OASIS' ",
                " 36,'OCEANIC INSURANCE COMPANY LIMITED', 'OCEANIC' ",
                " 37,'PRUDENTIAL LIFE ASSURANCE CO. LTD', 'PRUDENTIALLIFE' ",
                " 38,'PRESTIGE ASSURANCE PLC', 'PRESTIGE' ",
                " 39,'REGENCY ALLIANCE INSURANCE PLC', 'REGENCYALLIANCE' ",
                " 40,'ROYAL EXCHANGE ASSURANCE PLC (NIGERIA) PLC', 'ROYALEXCHANGE' ",
                " 41,'SOVEREIGN TRUST ASSURANCE PLC', 'SOVEREIGNTRUST' ",
                " 42,'STANDARD ALLIANCE INSURANCE PLC', 'STANDARDALLIANCE' ",
                " 43,'STANDARD TRUST ASSURANCE PLC', 'STACO' ",
                " 44,'STERLING ASSURANCE NIGERIA LIMITED', 'STERLING' ",
                " 45,'UNION ASSURANCE COMPANY LIMITED', 'UNIONASSURANCE' ",
                " 46,'UNITRUST INSURANCE COMPANY LIMITED', 'UNITRUST' ",
                " 47,'UBA METROPOLITAL LIFE ASSURANCE', 'UBAMETRO' ",
                " 48,'UNIVERSAL INSURANCE COMPANY LIMITED', 'UNIVERSAL' ",
                " 49,'WAPIC INSURANCE COMPANY LIMITED', 'INTERCONTWAPIC' ",
                " 50,'ZENITH GENERAL INSURANCE CO. LTD', 'ZENITHGENERAL' ",
                " 51,'ZENITH LIFE ASSURANCE CO. LTD', 'ZENITHLIFE' "
        };

        /**
         * Providers
         */
        private String[] providerValues = {
                " 1,'1','DSTV' ",
                " 2,'1','GOTV' ",
                " 3,'1','HiTV' ",
                " 4,'1','Startimes' ",
                " 5,'1','Enter Provider' ",

                " 6,'2','BOXOFF' ",
                " 7,'2','DSTV' ",
                " 8,'2','GOTV' ",
                " 9,'2','VODAFONE' ",
                " 10,'2','Enter Provider' ",

                " 11,'3','Canal Horizon' ",
                " 12,'3','DSTV' ",
                " 13,'3','Enter Provider' ",

                " 14,'4','DSTV' ",
                " 15,'4','Enter Provider' ",

                " 16,'5','DSTV' ",
                " 17,'5','Startimes' ",
                " 18,'5','Zuku' ",
                " 19,'5','Enter Provider' ",

                " 20,'6','Enter Provider' ",
                // UK
                " 21,'7','BT TV' ",
                " 22,'7','Sky TV' ",
                " 23,'7','TalkTalk' ",
                " 24,'7','Virgin Media' ",
                " 25,'7','Enter Provider' ",
                // US
                " 26,'8','Armstrong Cable Services' ",
                " 27,'8','AT&T U-verse' ",
                " 28,'8','Atlantic Broadband' ",
                " 29,'8','Bright House Networks' ",
                " 30,'8','Cable One' ",
                " 31,'8','Cablevision' ",
                " 32,'8','CenturyLink' ",
                " 33,'8','Charter Communications' ",
                " 34,'8','Comcast' ",
                " 35,'8','Cox Communications' ",
                " 36,'8','Mediacom' ",
                " 37,'8','Metrocast Cablevision' ",
                " 38,'8','Midcontinent Communications' ",
                " 39,'8','RCN Corporation' ",
                " 40,'8','Service Electric' ",
                " 41,'8','Suddenlink Communications' ",
                " 42,'8','Time Warner Cable' ",
                " 43,'8','Verizon FiOS' ",
                " 44,'8','WOW!' ",
                " 45,'8','Enter Provider' ",
                // Canada
                " 46,'9','DirectTV' ",
                " 47,'9','Shaw' ",
                " 48,'9','Star Choice' ",
                " 49,'9','Vmedia' ",
                " 50,'9','Enter Provider' ",

                // Zimbabwe
                " 51,'10','DSTV' ",
                " 52,'10','GOTV' ",
                " 53,'10','Enter Provider' ",
                // Egypt
                " 54,'11','DSTV' ",
                " 55,'11','OSN' ",
                " 56,'11','usDISH' ",
                " 57,'11','Enter Provider' ",

                // UAE
                " 58,'12','Du-TV' ",
                " 59,'12','E-VISION' ",
                " 60,'12','Etisalat' ",
                " 61,'12','OSN' ",
                " 62,'12','TECHNOSAT' ",
                " 63,'12','Enter Provider' ",
                // India
                " 64,'13','DishTV' ",
                " 65,'13','Tata Sky' ",
                " 66,'13','Enter Provider' ",
                // Malawi
                " 67,'14','DSTV' ",
                " 68,'14','GOTV' ",
                " 69,'14','Zuku' ",
                " 70,'14','Enter Provider' ",
                // Zambia
                " 71,'15','GOTV' ",
                " 72,'15','MyTV' ",
                " 73,'15','Enter Provider' ",
                // Botswana
                " 74,'16','BEC' ",
                " 75,'16','DSTV' ",
                " 76,'16','Enter Provider' ",
                // Mexico
                " 77,'17','Cablevisi\ufffdn M\ufffdxico' ",
                " 78,'17','Dish Mexico' ",
                " 79,'17','SKY Mexico' ",
                " 80,'17','Enter Provider' ",
                // Colombia
                " 81,'18','Claro TV' ",
                " 82,'18','DirecTV Latin America' ",
                " 83,'18','DISH Latino' ",
                " 84,'18','Telefonica' ",
                " 85,'18','Enter Provider' ",
                // DRC
                " 86,'19','Canal Horizon' ",
                " 87,'19','DSTV' ",
                " 88,'19','Enter Provider' ",
                // Congo Brazzaville
                " 89,'20','Canal Horizon' ",
                " 90,'20','DSTV' ",
                " 91,'20','Startimes' ",
                " 92,'20','Enter Provider' ",
                // Benin Republic
                " 93,'21','Canal Horizon' ",
                " 94,'21','DSTV' ",
                " 95,'21','Startimes' ",
                " 96,'21','Enter Provider' ",
                // Gabon
                " 97,'22','DSTV' ",
                " 98,'22','Enter Provider' ",
                // Mozambique
                " 99,'23','DSTV' ",
                " 100,'23','Enter Provider' ",
                // Belgium
                " 101,'24','Enter Provider' ",
                // France
                " 102,'25','Enter Provider' ",
                // Germany
                " 103,'26','Enter Provider' ",
                // Ireland
                " 104,'27','Enter Provider' ",
                // Italy
                " 105,'28','Enter Provider' ",
                // Spain
                " 106,'29','Enter Provider' ",
                // Netherlands
                " 107,'30','Enter Provider' ",
                // Denmark
                " 108,'31','Enter Provider' ",
                // Portugal
                " 109,'32','Enter Provider' ",
                // Poland
                " 110,'33','Enter Provider' ",
                // Yugoslavia
                " 111,'34','Enter Provider' ",
                // Sweden
                " 112,'35','Enter Provider' ",

                // Angola
                " 113,'36','DSTV' ",
                " 114,'36','GOTV' ",
                " 115,'36','ZAP' ",
                " 116,'36','Enter Provider' ",

                // Uganda
                " 117,'37','DSTV' ",
                " 118,'37','GOTV' ",
                " 119,'37','Enter Provider' "

        };

        /**
         * Electricity Providers
         */
        private String[] electricityProviderValues = {
                " 2,'2','ECG' ",
                " 3,'2','ENTER PROVIDER' ",

                " 4,'3','ENTER PROVIDER' ",

                " 5,'4','CAPE POWER' ",
                " 6,'4','CITY POWER' ",
                " 7,'4','ESKOM' ",
                " 8,'4','ENTER PROVIDER' ",

                " 9,'5','ENTER PROVIDER' ",

                " 10,'6','ENTER PROVIDER' ",

                " 11,'7','ENTER PROVIDER' ",

                " 12,'8','ENTER PROVIDER' ",

                " 13,'9','ENTER PROVIDER' ",

                " 14,'10','ZESA' ",
                " 15,'10','ENTER PROVIDER' ",

                " 16,'11','ENTER PROVIDER' ",

                " 17,'12','ENTER PROVIDER' ",

                " 18,'13','ENTER PROVIDER' ",

                " 19,'14','ENTER PROVIDER' ",

                " 20,'15','ZESCO' ",
                " 21,'15','ENTER PROVIDER' ",

                " 22,'16','ENTER PROVIDER' ",

                " 23,'17','ENTER PROVIDER' ",

                " 24,'18','ENTER PROVIDER' ",

                " 25,'19','ENTER PROVIDER' ",

                " 26,'20','ENTER PROVIDER' ",

                " 27,'21','ENTER PROVIDER' ",

                " 28,'22','ENTER PROVIDER' ",
                " 29,'1','PHCN' ",
                " 30,'1','ENTER PROVIDER' ",

                " 31,'23','Electricity' ",
                " 32,'23','ENTER PROVIDER' ",

                " 33,'24','ENTER PROVIDER' ",

                " 34,'25','ENTER PROVIDER' ",

                " 35,'26','ENTER PROVIDER' ",

                " 36,'27','ENTER PROVIDER' ",

                " 37,'28','ENTER PROVIDER' ",

                " 38,'29','ENTER PROVIDER' ",

                " 39,'30','ENTER PROVIDER' ",

                " 40,'31','ENTER PROVIDER' ",

                " 41,'32','ENTER PROVIDER' ",

                " 42,'33','ENTER PROVIDER' ",

                " 43,'34','ENTER PROVIDER' ",
                // Sweden
                " 44,'35','ENTER PROVIDER' ",

                // Angola
                " 45,'36','EDEL' ",
                " 46,'36','ENE' ",
                " 47,'36','GAMEK' ",
                " 48,'36','ENTER PROVIDER' ",

                // Uganda
                " 49,'37','UEGCL' ",
                " 50,'37','UETCL' ",
                " 51,'37','UMEME' ",
                " 52,'37','ENTER PROVIDER' "
        };


        /**
         * Biller
         */
        private String[] billerValues = {
                // Nigeria
                " 1,'1','9jaBET' ",
                " 2,'1','AIICO' ",
                " 3,'1','APT' ",
                " 4,'1','ARM' ",
                " 5,'1','CHISCO' ",
                " 6,'1','CJIBOWU' ",
                " 7,'1','CORNERSTONE' ",
                " 8,'1','CRUSADER' ",
                " 9,'1','EASYREG' ",
                " 10,'1','FIDELITY' ",
                " 11,'1','FIRST GUARANTEE' ",
                " 12,'1','FUG' ",
                " 13,'1','GNLD' ",
                " 14,'1','GTB' ",
                " 15,'1','IEI - ANCHOR' ",
                " 16,'1','IGI' ",
                " 17,'1','INSURE' ",
                " 18,'1','LATERNA' ",
                " 19,'1','LCC' ",
                " 20,'1','LEADWAY' ",
                " 21,'1','LEGACY' ",
                " 22,'1','MANSARD' ",
                " 23,'1','MPOWER' ",
                " 24,'1','NLPC' ",
                " 25,'1','OAK' ",
                " 26,'1','PAL' ",
                " 27,'1','PARALLEX' ",
                " 28,'1','PAYDAY' ",
                " 29,'1','PENMAN' ",
                " 30,'1','PREMIUM' ",
                " 31,'1','REDCAB' ",
                " 32,'1','SIGMA' ",
                " 33,'1','SMILE' ",
                " 34,'1','SPAR1' ",
                " 35,'1','STANBIC' ",
                " 36,'1','SWIFT' ",
                " 37,'1','TRUSTFUND' ",
                " 38,'1','WAKANOW' ",
                " 39,'1','LASTMA' ",
                " 40,'1','LAGOSTAX' ",
                " 41,'1','LAGOSWATER' ",
                " 42,'1','REMITA' ",
                " 43,'1','Enter Biller Name' ",
                // Ghana
                " 44,'2','Boxoff' ",
                " 45,'2','DSTV' ",
                " 46,'2','ECG \ufffd Postpaid' ",
                " 47,'2','GOtv' ",
                " 48,'2','MTN Postpaid' ",
                " 49,'2','STARBOW' ",
                " 50,'2','Vodafone - Broadband' ",
                " 51,'2','Enter Biller Name' ",

                // Cote D'Ivoire
                " 52,'3','Enter Biller Name' ",
                // Kenya
                " 55,'5','Access Kenya' ",
                " 56,'5','APA INSURANCE' ",
                " 57,'5','BRITISH AMERICAN' ",
                " 58,'5','FABIA' ",
                " 59,'5','HERITAGE INSURANCE' ",
                " 60,'5','JUBILEE INSURANCE' ",
                " 61,'5','ORANGE KENYA' ",
                " 62,'5','PAN AFRICA' ",
                " 63,'5','ZUKU' ",
                " 64,'5','Enter Biller Name' ",

                " 65,'6','Enter Biller Name' ",
                // UK
                " 66,'7','AEGON UK' ",
                " 67,'7','AVIVA' ",
                " 68,'7','BT (PlusNet)' ",
                " 69,'7','CATLIN' ",
                " 70,'7','EE' ",
                " 71,'7','Entanet' ",
                " 72,'7','Kingston Comms' ",
                " 73,'7','LEGAL & GENERAL' ",
                " 74,'7','OLD MUTUAL' ",
                " 75,'7','PHONEX' ",
                " 76,'7','PRUDENTIAL' ",
                " 77,'7','RESOULTIOn' ",
                " 78,'7','Sky Broadband' ",
                " 79,'7','STANDARD LIFE' ",
                " 80,'7','TalkTalk' ",
                " 81,'7','THUS Group' ",
                " 82,'7','Virgin Media' ",
                " 83,'7','Vodfone UK' ",
                " 84,'7','XL GROUP' ",
                " 85,'7','Enter Biller Name' ",


                // US
                " 86,'8','AFFINITY WATER' ",
                " 87,'8','ARMSRTONG' ",
                " 88,'8','AT&T' ",
                " 89,'8','ATLANTIC' ",
                " 90,'8','BRISTOL WATER' ",
                " 91,'8','CAMBRIDGE WATER' ",
                " 92,'8','CENTURYLINK' ",
                " 93,'8','CHARTER' ",
                " 94,'8','COMCAST' ",
                " 95,'8','COX' ",
                " 96,'8','TIME WARNER CABLE' ",
                " 97,'8','VERIZON' ",
                " 98,'8','Enter Biller Name' ",

                // Canada
                " 99,'9','Enter Biller Name' ",
                // Zimbabwe
                " 100,'10','GlobalTT' ",
                " 101,'10','TELCO' ",
                " 102,'10','ZESA' ",
                " 103,'10','ZOL' ",
                " 104,'10','Enter Biller Name' ",
                // Egypt
                " 105,'11','Enter Biller Name' ",
                // UAE
                " 106,'12','Enter Biller Name' ",
                // India
                " 107,'13','Enter Biller Name' ",
                // Malawi
                " 108,'14','Enter Biller Name' ",
                // Zambia
                " 109,'15','Enter Biller Name' ",
                // Botswana
                " 110,'16','Enter Biller Name' ",
                // Mexico
                " 111,'17','Enter Biller Name' ",
                // Colombia
                " 112,'18','Enter Biller Name' ",
                // DRC
                " 113,'19','Enter Biller Name' ",
                // Congo Brazzaville
                " 114,'20','Enter Biller Name' ",
                // Benin Republic
                " 115,'21','Enter Biller Name' ",
                // Gabon
                " 116,'22','Enter Biller Name' ",
                // South Africa
                " 117,'4','Cape Power' ",
                " 118,'4','City of Johannesburg' ",
                " 119,'4','City Power' ",
                " 120,'4','DSTV' ",
                " 121,'4','Eskom' ",
                " 122,'4','SA National Lotto' ",
                " 123,'4','Water - City of Cape Town' ",
                " 124,'4','Water - City of Johannesburg' ",
                " 125,'4','Enter Biller Name' ",

                // Mozambique
                " 126,'23','Electricity' ",
                " 127,'23','Water' ",
                " 128,'23','Enter Biller Name' ",

                // Belgium
                " 129,'24','Enter Biller Name' ",
                // France
                " 130,'25','Enter Biller Name' ",
                // Germany
                " 131,'26','Enter Biller Name' ",
                // Ireland
                " 132,'27','Enter Biller Name' ",
                // Italy
                " 133,'28','Enter Biller Name' ",
                // Spain
                " 134,'29','Enter Biller Name' ",
                // Netherlands
                " 135,'30','Enter Biller Name' ",
                // Denmark
                " 136,'31','Enter Biller Name' ",
                // Portugal
                " 137,'32','Enter Biller Name' ",
                // Poland
                " 138,'33','Enter Biller Name' ",
                // Yugoslavia
                " 139,'34','Enter Biller Name' ",
                // Sweden
                " 140,'35','Enter Biller Name' ",

                // Angola
                " 141,'36','Electricity' ",
                " 142,'36','Water' ",
                " 143,'36','Enter Biller Name' ",

                // Uganda
                " 144,'37','Electricity' ",
                " 145,'37','Water' ",
                " 146,'37','Enter Biller Name' "

        };

        /**
         * Account type
         */
        private String[] account_type_Values = {
                "'CA' , 'Current Account'",
                "'SA' , 'Saving Account'"

        };

        /**
         * Network and Topup value
         */
        private String[] Net_Topup_Val_value = {

                " 1,'1','1' ",
                " 2,'1','2' ",
                " 3,'1','3' ",
                " 4,'1','4' ",
                " 5,'1','5' ",

                " 6,'2','1' ",
                " 7,'2','2' ",
                " 8,'2','4' ",
                " 9,'2','5' ",

                " 10,'3','2' ",
                " 11,'3','3' ",
                " 12,'3','5' ",
                " 13,'3','6' ",

                " 14,'4','1' ",
                " 15,'5','2' ",
                " 16,'5','3' ",
                " 17,'5','4' ",
                " 18,'5','5' ",

                " 19,'6','1' ",
                " 20,'6','2' ",
                " 21,'6','3' ",
                " 22,'6','4' ",

                " 23,'7','5' ",
                " 24,'7','6' ",
                " 25,'7','7' ",
                " 26,'7','8' ",
                " 27,'7','9' ",
                " 28,'7','10' "

        };

        /**
         * Each entry is (organization_Id, name, alias, country_Id). Ids 1 to 90 and 101 to 160
         * repeat the same five names for countries 1 to 18 and 24 to 35. Ids 91 to 100 add two
         * names for countries 1 to 5, and ids 200 to 236 give each country from 1 to 37 one
         * placeholder with an empty alias.
         */
        private String[] Organisation_value = {
                " 1,'Winners FT','winners','1' ",
                " 2,'RCCG HQ','rccg','1' ",
                " 3,'TREM','trem','1' ",
                " 4,'Salvation Ministry','samin','1' ",
                " 5,'Christ Embassy','christemb','1' ",

                " 6,'Winners FT','winners','2' ",
                " 7,'RCCG HQ','rccg','2' ",
                " 8,'TREM','trem','2' ",
                " 9,'Salvation Ministry','samin','2' ",
                " 10,'Christ Embassy','christemb','2' ",

                " 11,'Winners FT','winners','3' ",
                " 12,'RCCG HQ','rccg','3' ",
                " 13,'TREM','trem','3' ",
                " 14,'Salvation Ministry','samin','3' ",
                " 15,'Christ Embassy','christemb','3' ",

                " 16,'Winners FT','winners','4' ",
                " 17,'RCCG HQ','rccg','4' ",
                " 18,'TREM','trem','4' ",
                " 19,'Salvation Ministry','samin','4' ",
                " 20,'Christ Embassy','christemb','4' ",

                " 21,'Winners FT','winners','5' ",
                " 22,'RCCG HQ','rccg','5' ",
                " 23,'TREM','trem','5' ",
                " 24,'Salvation Ministry','samin','5' ",
                " 25,'Christ Embassy','christemb','5' ",

                " 26,'Winners FT','winners','6' ",
                " 27,'RCCG HQ','rccg','6' ",
                " 28,'TREM','trem','6' ",
                " 29,'Salvation Ministry','samin','6' ",
                " 30,'Christ Embassy','christemb','6' ",

                " 31,'Winners FT','winners','7' ",
                " 32,'RCCG HQ','rccg','7' ",
                " 33,'TREM','trem','7' ",
                " 34,'Salvation Ministry','samin','7' ",
                " 35,'Christ Embassy','christemb','7' ",

                " 36,'Winners FT','winners','8' ",
                " 37,'RCCG HQ','rccg','8' ",
                " 38,'TREM','trem','8' ",
                " 39,'Salvation Ministry','samin','8' ",
                " 40,'Christ Embassy','christemb','8' ",

                " 41,'Winners FT','winners','9' ",
                " 42,'RCCG HQ','rccg','9' ",
                " 43,'TREM','trem','9' ",
                " 44,'Salvation Ministry','samin','9' ",
                " 45,'Christ Embassy','christemb','9' ",

                " 46,'Winners FT','winners','10' ",
                " 47,'RCCG HQ','rccg','10' ",
                " 48,'TREM','trem','10' ",
                " 49,'Salvation Ministry','samin','10' ",
                " 50,'Christ Embassy','christemb','10' ",

                " 51,'Winners FT','winners','11' ",
                " 52,'RCCG HQ','rccg','11' ",
                " 53,'TREM','trem','11' ",
                " 54,'Salvation Ministry','samin','11' ",
                " 55,'Christ Embassy','christemb','11' ",

                " 56,'Winners FT','winners','12' ",
                " 57,'RCCG HQ','rccg','12' ",
                " 58,'TREM','trem','12' ",
                " 59,'Salvation Ministry','samin','12' ",
                " 60,'Christ Embassy','christemb','12' ",

                " 61,'Winners FT','winners','13' ",
                " 62,'RCCG HQ','rccg','13' ",
                " 63,'TREM','trem','13' ",
                " 64,'Salvation Ministry','samin','13' ",
                " 65,'Christ Embassy','christemb','13' ",

                " 66,'Winners FT','winners','14' ",
                " 67,'RCCG HQ','rccg','14' ",
                " 68,'TREM','trem','14' ",
                " 69,'Salvation Ministry','samin','14' ",
                " 70,'Christ Embassy','christemb','14' ",

                " 71,'Winners FT','winners','15' ",
                " 72,'RCCG HQ','rccg','15' ",
                " 73,'TREM','trem','15' ",
                " 74,'Salvation Ministry','samin','15' ",
                " 75,'Christ Embassy','christemb','15' ",

                " 76,'Winners FT','winners','16' ",
                " 77,'RCCG HQ','rccg','16' ",
                " 78,'TREM','trem','16' ",
                " 79,'Salvation Ministry','samin','16' ",
                " 80,'Christ Embassy','christemb','16' ",

                " 81,'Winners FT','winners','17' ",
                " 82,'RCCG HQ','rccg','17' ",
                " 83,'TREM','trem','17' ",
                " 84,'Salvation Ministry','samin','17' ",
                " 85,'Christ Embassy','christemb','17' ",

                " 86,'Winners FT','winners','18' ",
                " 87,'RCCG HQ','rccg','18' ",
                " 88,'TREM','trem','18' ",
                " 89,'Salvation Ministry','samin','18' ",
                " 90,'Christ Embassy','christemb','18' ",

                " 91,'Victory Chapel','VICTORYCHAPEL','1' ",
                " 92,'House on the Rock','HOUSEONTHEROCK','1' ",

                " 93,'Victory Chapel','VICTORYCHAPEL','2' ",
                " 94,'House on the Rock','HOUSEONTHEROCK','2' ",

                " 95,'Victory Chapel','VICTORYCHAPEL','3' ",
                " 96,'House on the Rock','HOUSEONTHEROCK','3' ",

                " 97,'Victory Chapel','VICTORYCHAPEL','4' ",
                " 98,'House on the Rock','HOUSEONTHEROCK','4' ",

                " 99,'Victory Chapel','VICTORYCHAPEL','5' ",
                " 100,'House on the Rock','HOUSEONTHEROCK','5' ",

                " 101,'Winners FT','winners','24' ",
                " 102,'RCCG HQ','rccg','24' ",
                " 103,'TREM','trem','24' ",
                " 104,'Salvation Ministry','samin','24' ",
                " 105,'Christ Embassy','christemb','24' ",

                " 106,'Winners FT','winners','25' ",
                " 107,'RCCG HQ','rccg','25' ",
                " 108,'TREM','trem','25' ",
                " 109,'Salvation Ministry','samin','25' ",
                " 110,'Christ Embassy','christemb','25' ",

                " 111,'Winners FT','winners','26' ",
                " 112,'RCCG HQ','rccg','26' ",
                " 113,'TREM','trem','26' ",
                " 114,'Salvation Ministry','samin','26' ",
                " 115,'Christ Embassy','christemb','26' ",

                " 116,'Winners FT','winners','27' ",
                " 117,'RCCG HQ','rccg','27' ",
                " 118,'TREM','trem','27' ",
                " 119,'Salvation Ministry','samin','27' ",
                " 120,'Christ Embassy','christemb','27' ",

                " 121,'Winners FT','winners','28' ",
                " 122,'RCCG HQ','rccg','28' ",
                " 123,'TREM','trem','28' ",
                " 124,'Salvation Ministry','samin','28' ",
                " 125,'Christ Embassy','christemb','28' ",

                " 126,'Winners FT','winners','29' ",
                " 127,'RCCG HQ','rccg','29' ",
                " 128,'TREM','trem','29' ",
                " 129,'Salvation Ministry','samin','29' ",
                " 130,'Christ Embassy','christemb','29' ",

                " 131,'Winners FT','winners','30' ",
                " 132,'RCCG HQ','rccg','30' ",
                " 133,'TREM','trem','30' ",
                " 134,'Salvation Ministry','samin','30' ",
                " 135,'Christ Embassy','christemb','30' ",

                " 136,'Winners FT','winners','31' ",
                " 137,'RCCG HQ','rccg','31' ",
                " 138,'TREM','trem','31' ",
                " 139,'Salvation Ministry','samin','31' ",
                " 140,'Christ Embassy','christemb','31' ",

                " 141,'Winners FT','winners','32' ",
                " 142,'RCCG HQ','rccg','32' ",
                " 143,'TREM','trem','32' ",
                " 144,'Salvation Ministry','samin','32' ",
                " 145,'Christ Embassy','christemb','32' ",

                " 146,'Winners FT','winners','33' ",
                " 147,'RCCG HQ','rccg','33' ",
                " 148,'TREM','trem','33' ",
                " 149,'Salvation Ministry','samin','33' ",
                " 150,'Christ Embassy','christemb','33' ",

                " 151,'Winners FT','winners','34' ",
                " 152,'RCCG HQ','rccg','34' ",
                " 153,'TREM','trem','34' ",
                " 154,'Salvation Ministry','samin','34' ",
                " 155,'Christ Embassy','christemb','34' ",


                " 156,'Winners FT','winners','35' ",
                " 157,'RCCG HQ','rccg','35' ",
                " 158,'TREM','trem','35' ",
                " 159,'Salvation Ministry','samin','35' ",
                " 160,'Christ Embassy','christemb','35' ",

                // Placeholder entry for each country
                " 200,'Enter Organisation','','1' ",
                " 201,'Enter Organisation','','2' ",
                " 202,'Enter Organisation','','3' ",
                " 203,'Enter Organisation','','4' ",
                " 204,'Enter Organisation','','5' ",
                " 205,'Enter Organisation','','6' ",
                " 206,'Enter Organisation','','7' ",
                " 207,'Enter Organisation','','8' ",
                " 208,'Enter Organisation','','9' ",
                " 209,'Enter Organisation','','10' ",
                " 210,'Enter Organisation','','11' ",
                " 211,'Enter Organisation','','12' ",
                " 212,'Enter Organisation','','13' ",
                " 213,'Enter Organisation','','14' ",
                " 214,'Enter Organisation','','15' ",
                " 215,'Enter Organisation','','16' ",
                " 216,'Enter Organisation','','17' ",
                " 217,'Enter Organisation','','18' ",
                " 218,'Enter Organisation','','19' ",
                " 219,'Enter Organisation','','20' ",
                " 220,'Enter Organisation','','21' ",
                " 221,'Enter Organisation','','22' ",
                " 222,'Enter Organisation','','23' ",
                " 223,'Enter Organisation','','24' ",
                " 224,'Enter Organisation','','25' ",
                " 225,'Enter Organisation','','26' ",
                " 226,'Enter Organisation','','27' ",
                " 227,'Enter Organisation','','28' ",
                " 228,'Enter Organisation','','29' ",
                " 229,'Enter Organisation','','30' ",
                " 230,'Enter Organisation','','31' ",
                " 231,'Enter Organisation','','32' ",
                " 232,'Enter Organisation','','33' ",
                " 233,'Enter Organisation','','34' ",
                " 234,'Enter Organisation','','35' ",
                " 235,'Enter Organisation','','36' ",
                " 236,'Enter Organisation','','37' "
        };

        /**
         * Zone list
         */
        private String[] Zonelist_value = {

                " 1,'Eko','phcneko','1' ",
                " 2,'IKeja','phcnikj','1' ",
                " 3,'VGC','phcnvgc','1' ",
                " 4,'1004','phcn1t4','1' ",
                " 5,'Ibadan','phcnibd','1' ",
                " 6,'Benin','phcnben','1' ",
                " 7,'Enugu','phcnenu','1' ",
                " 8,'Jos','phcnjos','1' ",
                " 9,'Abuja','phcnabj','1' ",
                " 10,'Kano','phcnkan','1' ",
                " 11,'Kaduna','phcnkad','1' ",
                " 12,'Yola','phcnyol','1' ",
                " 13,'PortHarcourt','phcnphc','1' ",

                " 14,'ENTER ZONE','','1' ",
                " 15,'ENTER ZONE','','2' ",
                " 16,'ENTER ZONE','','3' ",
                " 17,'ENTER ZONE','','4' ",
                " 18,'ENTER ZONE','','5' ",
                " 19,'ENTER ZONE','','6' ",
                " 20,'ENTER ZONE','','7' ",
                " 21,'ENTER ZONE','','8' ",
                " 22,'ENTER ZONE','','9' ",
                " 23,'ENTER ZONE','','10' ",
                " 24,'ENTER ZONE','','11' ",
                " 25,'ENTER ZONE','','12' ",
                " 26,'ENTER ZONE','','13' ",

                " 27,'ENTER ZONE','','14' ",
                " 28,'ENTER ZONE','','15' ",
                " 29,'ENTER ZONE','','16' ",
                " 30,'ENTER ZONE','','17' ",
                " 31,'ENTER ZONE','','18' ",
                " 32,'ENTER ZONE','','19' ",
                " 33,'ENTER ZONE','','20' ",
                " 34,'ENTER ZONE','','21' ",
                " 35,'ENTER ZONE','','22' ",
                " 36,'ENTER ZONE','','23' ",
                " 37,'ENTER ZONE','','24' ",
                " 38,'ENTER ZONE','','25' ",
                " 39,'ENTER ZONE','','26' ",

                " 40,'ENTER ZONE','','27' ",
                " 41,'ENTER ZONE','','28' ",
                " 42,'ENTER ZONE','','29' ",
                " 43,'ENTER ZONE','','30' ",
                " 44,'ENTER ZONE','','31' ",
                " 45,'ENTER ZONE','','32' ",
                " 46,'ENTER ZONE','','33' ",
                " 47,'ENTER ZONE','','34' ",
                " 48,'ENTER ZONE','','35' ",
                " 49,'ENTER ZONE','','36' ",
                " 50,'ENTER ZONE','','37' "
        };

        /**
         * Each entry is (ID, giving). The last row is a prompt label rather than a type, following
         * the 'Enter ...' rows in the other lists.
         */
        private String[] Giving_value = {
                " 1,'Tithe' ",
                " 2,'General Offering' ",
                " 3,'Thanksgiving' ",
                " 4,'Prophet Offering' ",
                " 5,'Sacrifices' ",
                " 6,'Enter Type of Giving' "

        };

        /**
         * Password secure
         */
        private String[] password_security_Values = {
                "'0'"
        };


        /**
         * FAQ
         */
        private String[] FAQ_value = {
                " 1,'What is PocketMoni Global?','PocketMoni Global is a mobile payment solution designed to allow users conduct financial transactions anytime, anywhere, from their mobile phones. It functions as a prepaid mobile wallet. With PocketMoni, you can send money to any bank account, topup your phone, pay your utility bills, and pay for goods and services.' ",
                " 2,'How do I Subscribe for a PocketMoni Account?','To subscribe, be sure to have a working mobile device, which can send and receive an SMS, and is data-enabled. Also have a valid email address. \n Then, download the PocketMoni app from Apple AppStore for iPhone/iPad; GooglePlay for Android-powered devices; Blackberry AppWorld for Blackberry devices; and Windows Store for Lumia/WindowsPhone devices. \n After downloading, open the PocketMoni app on your device and agree to terms & conditions.  \n At the Registration page, enter your FirstName, LastName, Mobile number (with country code/area code/number, e.g 17186789988 for US; 4474331234123 for UK; 2348014567890 for Nigeria); confirm your mobile number. Then enter your email address (be sure to have a valid email as an activation and verification mail would be sent to you). \n Press \ufffdNext\ufffd which takes you to you to the next registration page. Select country of residence, enter Zip/Postal Code, Date of Birth, and create a password (of at least 8-digits). Press \ufffdsend\ufffd and you will receive a notice confirming successful registration along with your default PIN.  \n Then check your email for activation details and your default PIN. \n Verify your PocketMoni account by sending the verification code sent to your mail to +2348005550100. You will then receive a successful activation SMS from Paylink. You have now successfully created a PocketMoni account.' ",
                " 3,'Who can use PocketMoni Account?','PocketMoni can be used by anyone with a mobile phone.' ",
                " 4,'What Can I do with PocketMoni','With PocketMoni, you can carry out the following functions: \n Send money to any mobile phone \n Send money to any bank account  \n Instant money transfer \n Buy airtime of any network \n Pay bills \ufffd utilities, toll fees, etc. \n Pay Cable TV subscription \n Pay for goods and service wherever you see the \ufffdPaylink or PocketMoni Accepted Here\ufffd sign \n Receive MoneyGram and Western Union remittances ' ",
                " 5,'Can I do transactions 24/7','Yes. You can carry out transactions on PocketMoni anytime of the day, in any part of the world.' ",
                " 6,'Can I Change my Default PIN','Yes. You MUST change your default PIN to be able to initiate any transaction. Go to \ufffdSecurity\ufffd on the main menu. Chose \ufffdChange PIN.\ufffd Enter your default 4-digit PIN, then your new PIN (to be created by you), confirm new PIN and send. You will receive a successful PIN change notification. ' ",
                " 7,'Do I need a bank account to use PocketMoni?','No. You DO NOT NEED to have a bank account to use PocketMoni' ",
                " 8,'Why do I get the password prompts every time? Can it is be disabled?','Yes. Your password can be disabled. Go to \ufffdSecurity\ufffd select \ufffdSettings\ufffd slide the button under the \ufffdLogin with Password\ufffd to the left, then enter your password and press save. You have successfully disabled the password prompt.' ",
                " 9,'What is the difference between the Password and my PIN?','Your password is composed of at least 8-digit alphanumeric characters and can only be used to enter the PocketMoni app. While your 4-digit PIN is composed of numeric characters only. Your PIN is used to authorize and confirm every transaction.' ",
                " 10,'Why can\ufffdt I send money after subscription?','In order for you to send money, you will be prompted to further provide further personal details about yourself. E.g: Fill in your Contact Address, State, Country and a valid identification document like International Passport, Drivers\ufffd License or National ID. Then enter your password to verify. Please note that registration process is a one-off procedure. You do not need to register again after this, but you still need to check your email and text the code received to confirm that the request.' ",
                " 11,'Can I send money to any mobile phone?','Yes. On the main menu, press \ufffdSend Money\ufffd then select any option you want to carry out: \n Transfer to PocketMoni (send money to any mobile phone): Provide recipient\ufffds mobile phone number, other details and send   \n Transfer to Bank Account (send money to any bank in the world): Select country to transfer, Bank Name, account number, details of recipient and amount, then send' ",
                " 12,'Do I get notified for Every Transaction?','Yes. You will get an instant flash notification and also a confirmation SMS after each transaction. You can also check the \ufffdMessage Inbox\ufffd under \ufffdServices\ufffd menu to confirm your transactions' ",
                " 13,'What shall I do if I forgot my PIN?','Send a \ufffdPIN Reset\ufffd request to the PocketMoni customer care \ufffd mailto:support@wallet.example stating your name and PocketMoni number.' ",
                " 14,'What happens when I lose my SIM card or mobile phone?','Call the PocketMoni customer care hotline immediately (Check below for a list of PocketMoni hotlines).' ",
                " 15,'Do I get charged for transactions?','Yes. All services charges and transaction fees shall be deducted from your account balance after every transaction' ",
                " 16,'How do I contact PocketMoni support services?','Here are the PocketMoni Global Contacts \n \n Nigeria: Email mailto:support-ng@wallet.example . Tel: +234-1-5550100 \n Ghana: Email: mailto:support-gh@wallet.example . Tel: +233-302-555010 \n South Africa: Email: mailto:support-za@wallet.example . Tel: +27-11-5550100 \n Cote D\ufffdIvoire: Email: mailto:support-ci@wallet.example . Tel: +225-20555010 \n Zimbabwe: Email: mailto:support-zw@wallet.example . Tel: +263-4-555010 \n Others: Email: mailto:support@wallet.example. Tel: +234-1-5550100' "
        };

        /**
         * Each entry is (id, recharge_type_val id list, country id), all stored as text. Countries
         * 1, 2, 4 and 5 list types 1 to 6, and the others list 1 to 4. For example, entry 3 gives
         * country '3' the types 1, 2, 3 and 4.
         */
        private String[] recharge_type_value = {
                " 1,'1,2,3,4,5,6','1' ",
                " 2,'1,2,3,4,5,6','2' ",
                " 3,'1,2,3,4','3' ",
                " 4,'1,2,3,4,5,6','4' ",
                " 5,'1,2,3,4,5,6','5' ",
                " 6,'1,2,3,4','6' ",
                " 7,'1,2,3,4','7' ",
                " 8,'1,2,3,4','8' ",
                " 9,'1,2,3,4','9' ",
                " 10,'1,2,3,4','10' ",
                " 11,'1,2,3,4','11' ",
                " 12,'1,2,3,4','12' ",
                " 13,'1,2,3,4','13' ",
                " 14,'1,2,3,4','14' ",
                " 15,'1,2,3,4','15' ",
                " 16,'1,2,3,4','16' ",
                " 17,'1,2,3,4','17' ",
                " 18,'1,2,3,4','18' ",
                " 19,'1,2,3,4','19' ",
                " 20,'1,2,3,4','20' ",
                " 21,'1,2,3,4','21' ",
                " 22,'1,2,3,4','22' ",
                " 23,'1,2,3,4','23' ",
                " 24,'1,2,3,4','24' ",
                " 25,'1,2,3,4','25' ",
                " 26,'1,2,3,4','26' ",
                " 27,'1,2,3,4','27' ",
                " 28,'1,2,3,4','28' ",
                " 29,'1,2,3,4','29' ",
                " 30,'1,2,3,4','30' ",
                " 31,'1,2,3,4','31' ",
                " 32,'1,2,3,4','32' ",
                " 33,'1,2,3,4','33' ",
                " 34,'1,2,3,4','34' ",
                " 35,'1,2,3,4','35' ",
                " 36,'1,2,3,4','36' ",
                " 37,'1,2,3,4','37' "
        };

        /**
         * Each entry is (id, label, alias). Ids 1 to 6 are the numbers used inside
         * recharge_type_value lists, so renumbering them changes what every country offers.
         */
        private String[] recharge_type_data_value = {
                " 1,'Auto Topup - VTU','PINLESS' ",
                " 2,'Airtime-Voucher-PIN','PIN' ",
                " 3,'Data Bundle','DATA' ",
                " 4,'SMS Bundle','SMS' ",
                " 5,'BIS','BIS' ",
                " 6,'Hynet','HYNET' "

        };

        /**
         * Each entry is (id, country name, text code, dialing code, helpline, email). The last
         * entry, with code 'other' and dialing code '0', is a catch-all row for countries without
         * their own entry. 'Cote D''ivoire' doubles the quote so the SQL literal stays valid.
         */
        private String[] getHelp_data_value = {
                " 1,'NIGERIA','NG','234','+234-1-5550100','support-ng@wallet.example' ",
                " 2,'GHANA','GH','233','+233-302-555010','support-gh@wallet.example' ",
                " 3,'Cote D''ivoire','CI','225','+225-20555010','support-ci@wallet.example' ",
                " 4,'SOUTH AFRICA','ZA','27','+27-11-5550100','support-za@wallet.example' ",
                " 5,'ZIMBABWE','ZW','263','+263-4-555010','support-zw@wallet.example' ",
                " 6,'Other','other','0','+234-1-5550100','support@wallet.example' "

        };

        /**
         * Each entry is (pfa_id, type, code, alias). Codes are quoted text, so '033' keeps its
         * leading zero, and every alias is empty. Ids 1 to 20 are tied to country 1 and id 21 to
         * country 2 through country_pfa_data_value.
         */
        private String[] pfa_data_value = {
                " 1,'AIICO','033','' ",
                " 2,'APT','037','' ",
                " 3,'ARM','026','' ",
                " 4,'CRUSADER','032','' ",
                " 5,'FIDELITY','043','' ",
                " 6,'FIRST GUARFANTEE','029','' ",
                " 7,'FUG','042','' ",
                " 8,'GTB-AM','040','' ",
                " 9,'IEI-ANCHOR','036','' ",
                " 10,'IGI','046','' ",
                " 11,'LEADWAY','023','' ",
                " 12,'LEGACY','030','' ",
                " 13,'NLPC','031','' ",
                " 14,'OAK','034','' ",
                " 15,'PAL','025','' ",
                " 16,'PENMAN','035','' ",
                " 17,'PREMIUM','022','' ",
                " 18,'SIGMA','024','' ",
                " 19,'STANBIC','021','' ",
                " 20,'TRUSTFUND','028','' ",
                " 21,'SNIT','000','' "
        };

        /**
         * Each entry is (id, country id, pfa id), with both ids stored as text. Entries 1 to 20
         * give country '1' the pfa ids 1 to 20, and entry 21 gives country '2' pfa 21.
         */
        private String[] country_pfa_data_value = {
                " 1,'1','1' ",
                " 2,'1','2' ",
                " 3,'1','3' ",
                " 4,'1','4' ",
                " 5,'1','5' ",
                " 6,'1','6' ",
                " 7,'1','7' ",
                " 8,'1','8' ",
                " 9,'1','9' ",
                " 10,'1','10' ",
                " 11,'1','11' ",
                " 12,'1','12' ",
                " 13,'1','13' ",
                " 14,'1','14' ",
                " 15,'1','15' ",
                " 16,'1','16' ",
                " 17,'1','17' ",
                " 18,'1','18' ",
                " 19,'1','19' ",
                " 20,'1','20' ",
                " 21,'2','21' "
        };


        /**
         * School names
         */
        private String[] schoolValues = {
                " 1,'ADEKUNLE AJASIN UNIVERSITY AKUNGBA 2014','AAUA2014','1','' ",
                " 2,'BABCOCK UNIVERSITY','BABCOCK2014','1','' ",
                " 3,'EKITI STATE UNIVERSITY','EKSU','1','' ",
                " 4,'ADEKUNLE AJASIN UNIVERSITY AKUNGBA','AAUA','1','' ",
                " 5,'IGNATIUS AJURU UNIVERSITY OF EDUCATION (IAUE)','IAUE','1','' ",
                " 6,'FEDERAL UNIVERSITY OF TECHNOLOGY AKURE','FUTAPMT302','1','' ",
                " 7,'AMBROSE ALLI UNIVERSITY','AAU','1','' ",
                " 8,'UNIVERSITY OF PORTHARCOURT POST GRADUATE','UNIPORTPG','1','' ",
                " 9,'UNIVERSITY OF NIGERIA NSUKKA','UNN','1','' ",
                " 10,'FEDERAL COLLEGE OF EDUCATION OBUDU','FCEOBUDU','1','' ",
                " 11,'FEDERAL COLLEGE OF EDUCATION GUSAU','FCE_GUSAU','1','' ",
                " 12,'RIVER STATE POLYTECHNIC','RIVER_POLY','1','' ",
                " 13,'IMO STATE POLYTECHNIC OWERRI','IMOPOLY','1','' ",
                " 14,'SUCCESS INTERNATIONAL SECONDARY SCHOOL','SUCCESS_INTERNATIONAL','1','' ",
                " 15,'FEDERAL UNIVERSITY OYE EKITI','FUOYE','1','' ",
                " 16,'FEDERAL UNIVERSITY OF TECHNOLOGY OWERRI','FUTO2014','1','' ",
                " 17,'AFEBABALOLA UNIVERSITY ADO EKITI','AFEBABALOLA2014','1','' ",
                " 18,'SCHOOL OF BASIC STUDIES, EPINMI AKOKO','UPLAND2014','1','' ",
                " 19,'FEDERAL UNIVERSITY OF TECHNOLOGY AKURE SPGS','FUTA_SPGS_2014','1','' ",
                " 20,'UNIVERSITY OF PORTHARCOURT CCE 2014','UNIPORT_CCE_2014','1','' ",
                " 21,'RUFUS GIWA UNIVERSITY','RUFUS_GIWA2014','1','' ",
                " 22,'ABIA STATE UNIVERSITY','ABIA_STATE_UNI2014','1','' ",
                " 23,'DELTA STATE UNIVERSITY','DELSU','1','' ",
                " 24,'KADUNA STATE UNIVERSITY','KADPOLY','1','' ",
                " 25,'GRACE INTERNATIONAL SCHOOL','GRACE','1','' ",
                " 26,'FEDERAL UNIVERSITY LOKOJA','FED_UNI_LOKOJA','1','' ",
                " 27,'BENSON IDAHOSA UNIVERSITY','BIU','1','' ",
                " 28,'NASSARAWA STATE UNIVERSITY','NASSARAWA_STATE_UNI','1','' ",
                //Other countries
                " 200,'Enter School Name','','1','' ",
                " 201,'Enter School Name','','2','' ",
                " 202,'Enter School Name','','3','' ",
                " 203,'Enter School Name','','4','' ",
                " 204,'Enter School Name','','5','' ",
                " 205,'Enter School Name','','6','' ",
                " 206,'Enter School Name','','7','' ",
                " 207,'Enter School Name','','8','' ",
                " 208,'Enter School Name','','9','' ",
                " 209,'Enter School Name','','10','' ",
                " 210,'Enter School Name','','11','' ",
                " 211,'Enter School Name','','12','' ",
                " 212,'Enter School Name','','13','' ",
                " 213,'Enter School Name','','14','' ",
                " 214,'Enter School Name','','15','' ",
                " 215,'Enter School Name','','16','' ",
                " 216,'Enter School Name','','17','' ",
                " 217,'Enter School Name','','18','' ",
                " 218,'Enter School Name','','19','' ",
                " 219,'Enter School Name','','20','' ",
                " 220,'Enter School Name','','21','' ",
                " 221,'Enter School Name','','22','' ",
                " 222,'Enter School Name','','23','' ",
                " 223,'Enter School Name','','24','' ",
                " 224,'Enter School Name','','25','' ",
                " 225,'Enter School Name','','26','' ",
                " 226,'Enter School Name','','27','' ",
                " 227,'Enter School Name','','28','' ",
                " 228,'Enter School Name','','29','' ",
                " 229,'Enter School Name','','30','' ",
                " 230,'Enter School Name','','31','' ",
                " 231,'Enter School Name','','32','' ",
                " 232,'Enter School Name','','33','' ",
                " 233,'Enter School Name','','34','' ",
                " 234,'Enter School Name','','35','' ",
                " 235,'Enter School Name','','36','' ",
                " 236,'Enter School Name','','37','' "

        };
        /**
         * LTMA biller accounts
         */
        private String[] ltma_biller_value = {

                " 1,'UBA-1001195706','0330000508' ",
                " 2,'UBA-1015246933','0330000507' ",
                " 3,'First Bank-2019801067','0111880003' ",
                " 4,'First Bank-2019619624','0111880004' ",
                " 5,'Union Bank-0022748800','0320870338' "

        };

    }
}
