/*
 * Builds the local SQLite schema and writes rows described by maps, turning each map's keys into
 * bracketed column names and its values into bound parameters. _verifica_banco creates every table
 * the app reads if it is missing, and seeds the single CONFIGURACOES row. utils reads and writes
 * PARAMETROS and CONFIGURACOES through the same starter._vsql connection. _insertmaps runs a whole
 * list inside one transaction, while _deleterecord builds a single DELETE whose conditions are all
 * joined with AND.
 */
package ixbevel.comercial;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

/** Code module: the local database's schema, and inserts and deletes written from maps. */
public class dbutils {

/**
 * Each map entry becomes one "[key] = ?" condition, and the value is added to the arguments in the
 * same order. For example, {cliente: 7, tipo: "V"} on visitas gives "DELETE FROM [visitas] WHERE
 * [cliente] = ? AND [tipo] = ?" with the arguments [7, "V"].
 */
public static String  _deleterecord(BA _ba,SQL _sql,String _tablename,Map _wherefieldequals) throws Exception{
	StringBuilder _where = new StringBuilder();
	List _args = new List();
	_args.Initialize();
	for (int _i = 0; _i < _wherefieldequals.getSize(); _i++) {
		if (_i > 0) {
			_where.append(" AND ");
		}
		_where.append("[").append(_wherefieldequals.GetKeyAt(_i)).append("] = ?");
		_args.Add(_wherefieldequals.GetValueAt(_i));
	}
	// The table name and keys are spliced into the SQL text inside brackets, while the values only
	// ever go through the ? placeholders.
	_sql.ExecNonQuery2("DELETE FROM [" + _tablename + "] WHERE " + _where, _args);
	return "";
}

/**
 * Every map in the list becomes its own INSERT, with its own column list. Maps with different keys
 * can therefore sit in one list, and any column a map leaves out falls back to the table default.
 * An empty list just opens and commits an empty transaction.
 */
public static String  _insertmaps(BA _ba,SQL _sql,String _tablename,List _listofmaps) throws Exception{
	// All rows share one transaction. If any insert throws, TransactionSuccessful is skipped and
	// EndTransaction in the finally block rolls back, so no row from the list is kept.
	_sql.BeginTransaction();
	try {
		for (int _i = 0; _i < _listofmaps.getSize(); _i++) {
			// an item may be a Map or the java.util.Map inside one
			Map _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), _listofmaps.Get(_i));
			StringBuilder _columns = new StringBuilder();
			StringBuilder _marks = new StringBuilder();
			List _args = new List();
			_args.Initialize();
			for (int _j = 0; _j < _m.getSize(); _j++) {
				if (_j > 0) {
					_columns.append(", ");
					_marks.append(", ");
				}
				_columns.append("[").append(_m.GetKeyAt(_j)).append("]");
				_marks.append("?");
				_args.Add(_m.GetValueAt(_j));
			}
			// For {idCliente: 7, razao_social: "X"} on cliente, the statement is "INSERT INTO
			// [cliente] ([idCliente], [razao_social]) VALUES (?, ?)" with [7, "X"].
			_sql.ExecNonQuery2("INSERT INTO [" + _tablename + "] (" + _columns + ") VALUES (" + _marks + ")", _args);
		}
		_sql.TransactionSuccessful();
	} finally {
		_sql.EndTransaction();
	}
	return "";
}

public static String  _process_globals() throws Exception{
	return "";
}

public static String  _verifica_banco(BA _ba) throws Exception{
	// Uses the app-wide connection, so starter._vsql must already be open. Every statement uses IF
	// NOT EXISTS or NOT EXISTS, so running this again keeps existing tables and rows as they are
	// and never adds columns to a table that already exists.
	SQL _sql = starter._vsql;
	// Columns and tables that main's upgrades add (ALTER TABLE, CREATE TABLE) are left out here.
	_sql.ExecNonQuery("""
		CREATE TABLE IF NOT EXISTS CONFIGURACOES (
			CD_USUARIO             TEXT DEFAULT '',
			END_ACESSO             TEXT DEFAULT '',
			END_AMBIENTE           TEXT DEFAULT '',
			END_VERSAO             TEXT DEFAULT '',
			END_VERSAO_HOMOLOGACAO TEXT DEFAULT '',
			ID_AMBIENTE            TEXT DEFAULT '')""");
	// one row; an empty CD_USUARIO means no user is configured yet
	_sql.ExecNonQuery("""
		INSERT INTO CONFIGURACOES (CD_USUARIO, ID_AMBIENTE)
		SELECT '', 'N' WHERE NOT EXISTS (SELECT 1 FROM CONFIGURACOES)""");
	// NOME is the primary key, which lets utils._set_parametro's INSERT OR REPLACE overwrite a
	// name in place instead of adding a second row.
	_sql.ExecNonQuery("""
		CREATE TABLE IF NOT EXISTS PARAMETROS (
			NOME  TEXT PRIMARY KEY,
			VALOR TEXT)""");
	// latitude and longitude are text and default to ''. utils._cliente_roteiro joins them as
	// "latitude,longitude", so a client with neither value gives "," and skips the distance check.
	_sql.ExecNonQuery("""
		CREATE TABLE IF NOT EXISTS cliente (
			idCliente           INTEGER,
			cnpj                TEXT DEFAULT '',
			razao_social        TEXT DEFAULT '',
			nome_fantasia       TEXT DEFAULT '',
			logradouro          TEXT DEFAULT '',
			logradouro_numero   TEXT DEFAULT '',
			bairro              TEXT DEFAULT '',
			cep                 TEXT DEFAULT '',
			cidade              TEXT DEFAULT '',
			estado              TEXT DEFAULT '',
			rg_ie               TEXT DEFAULT '',
			telefone            TEXT DEFAULT '',
			email_pedido        TEXT DEFAULT '',
			latitude            TEXT DEFAULT '',
			longitude           TEXT DEFAULT '',
			situacao            INTEGER DEFAULT 0,
			data_proxima_visita TEXT,
			rede                INTEGER,
			pr_rappel           REAL DEFAULT 0,
			tipologiaDesc       TEXT DEFAULT '')""");
	// The tests insert into this table with VALUES and no column list, which relies on this column
	// order: cliente, valorCreditoConcedido, saldoLimite.
	_sql.ExecNonQuery("""
		CREATE TABLE IF NOT EXISTS credito_cliente (
			cliente               INTEGER,
			valorCreditoConcedido REAL,
			saldoLimite           REAL)""");
	_sql.ExecNonQuery("""
		CREATE TABLE IF NOT EXISTS titulo_receber (
			cliente INTEGER,
			atraso  INTEGER)""");
	_sql.ExecNonQuery("""
		CREATE TABLE IF NOT EXISTS historicopedido (
			cliente     INTEGER,
			dataPedido  TEXT,
			totalPedido REAL)""");
	// utils._clientenarota treats a client as on the route when a query on this table by cliente
	// returns a non-null ordem.
	_sql.ExecNonQuery("""
		CREATE TABLE IF NOT EXISTS roteiro (
			cliente INTEGER,
			ordem   INTEGER)""");
	_sql.ExecNonQuery("""
		CREATE TABLE IF NOT EXISTS cliente_positivacao (
			cd_cliente    INTEGER,
			cd_fornecedor INTEGER,
			vl_mes        REAL)""");
	_sql.ExecNonQuery("""
		CREATE TABLE IF NOT EXISTS cliente_novo (
			cnpj          TEXT,
			razao_social  TEXT,
			nome_fantasia TEXT)""");
	_sql.ExecNonQuery("""
		CREATE TABLE IF NOT EXISTS visitas (
			cliente    INTEGER,
			tipo       TEXT,
			data       TEXT,
			motivo     TEXT DEFAULT '',
			observacao TEXT DEFAULT '',
			pedido     TEXT DEFAULT '',
			enviado    TEXT DEFAULT '',
			naRota     TEXT,
			latitude   TEXT,
			longitude  TEXT)""");
	_sql.ExecNonQuery("""
		CREATE TABLE IF NOT EXISTS motivovisita (
			codigo    TEXT,
			descricao TEXT)""");
	_sql.ExecNonQuery("""
		CREATE TABLE IF NOT EXISTS fornecedor (
			id     INTEGER,
			nome   TEXT,
			rappel REAL DEFAULT 0)""");
	_sql.ExecNonQuery("""
		CREATE TABLE IF NOT EXISTS produto (
			idProduto  TEXT,
			nome       TEXT,
			fornecedor INTEGER,
			familia    TEXT)""");
	_sql.ExecNonQuery("""
		CREATE TABLE IF NOT EXISTS produto_embalagem (
			produto             TEXT,
			embalagem           TEXT,
			quantidadeEmbalagem INTEGER)""");
	_sql.ExecNonQuery("""
		CREATE TABLE IF NOT EXISTS tabela_preco (
			id        TEXT,
			descricao TEXT)""");
	_sql.ExecNonQuery("""
		CREATE TABLE IF NOT EXISTS preco_base (
			tabela          TEXT,
			produto         TEXT,
			embalagem       TEXT,
			valor           REAL,
			precoUnitario   REAL,
			qtdeEmbalagem   INTEGER,
			embalagemPadrao INTEGER DEFAULT 0,
			toleranciaCima  REAL DEFAULT 0,
			toleranciaBaixo REAL DEFAULT 0,
			embEscalonada   INTEGER DEFAULT 0,
			margem          REAL DEFAULT 0)""");
	_sql.ExecNonQuery("""
		CREATE TABLE IF NOT EXISTS preco_rede (
			rede            INTEGER,
			produto         TEXT,
			embalagem       TEXT,
			valor           REAL,
			embalagemPadrao INTEGER DEFAULT 0,
			embEscalonada   INTEGER DEFAULT 0)""");
	_sql.ExecNonQuery("""
		CREATE TABLE IF NOT EXISTS condicao_pagamento (
			idCondicaoPagto TEXT,
			descricao       TEXT)""");
	_sql.ExecNonQuery("""
		CREATE TABLE IF NOT EXISTS condicao_pag_tabela (
			id_condicao  TEXT,
			id_tabela    TEXT,
			pr_acrescimo REAL DEFAULT 0)""");
	// cd_produto or cd_familia picks the products; a null tabela or a cd_cliente of 0 applies to all
	_sql.ExecNonQuery("""
		CREATE TABLE IF NOT EXISTS desconto_escalonado (
			cd_vendedor INTEGER,
			cd_equipe   INTEGER,
			cd_produto  TEXT,
			cd_familia  TEXT,
			tabela      TEXT,
			cd_cliente  INTEGER DEFAULT 0,
			qt_minima   REAL,
			pc_desconto REAL,
			tipo        TEXT)""");
	_sql.ExecNonQuery("""
		CREATE TABLE IF NOT EXISTS estoque (
			produto    TEXT,
			filial     INTEGER,
			quantidade REAL)""");
	_sql.ExecNonQuery("""
		CREATE TABLE IF NOT EXISTS lista_produto (
			produto    TEXT,
			tabela     TEXT,
			cidade     TEXT,
			fornecedor INTEGER,
			tipologia  TEXT)""");
	_sql.ExecNonQuery("""
		CREATE TABLE IF NOT EXISTS bloqueio_produto (
			produto       TEXT,
			cliente       INTEGER,
			equipe        INTEGER,
			cidade        TEXT,
			fornecedor    INTEGER,
			tipologiaDesc TEXT)""");
	_sql.ExecNonQuery("""
		CREATE TABLE IF NOT EXISTS combo (
			id         INTEGER,
			nome       TEXT,
			produto    TEXT,
			familia    TEXT,
			quantidade REAL,
			valor      REAL)""");
	_sql.ExecNonQuery("""
		CREATE TABLE IF NOT EXISTS bloqueio_combo (
			tipo     TEXT,
			id_combo INTEGER,
			vendedor INTEGER,
			cliente  INTEGER)""");
	_sql.ExecNonQuery("""
		CREATE TABLE IF NOT EXISTS operacaovenda (
			idOperacao TEXT,
			descricao  TEXT)""");
	_sql.ExecNonQuery("""
		CREATE TABLE IF NOT EXISTS pedido_item (
			pedido     INTEGER,
			produto    TEXT,
			embalagem  TEXT,
			quantidade REAL,
			preco      REAL)""");
	// The tables are created in no particular dependency order, since none of them declares a
	// foreign key.
	return "";
}
}
