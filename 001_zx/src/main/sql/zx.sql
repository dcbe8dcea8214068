-- zx数据库：库、用户、表、序列和管理员帐号（mysql/MariaDB，以root执行）
CREATE DATABASE IF NOT EXISTS zx DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'zx'@'localhost' IDENTIFIED BY 'zx';
GRANT ALL ON zx.* TO 'zx'@'localhost';
USE zx;

CREATE TABLE IF NOT EXISTS tb_account (
	a_id INT PRIMARY KEY,
	a_account VARCHAR(50) NOT NULL,
	a_password VARCHAR(50) NOT NULL
);
INSERT IGNORE INTO tb_account VALUES (1, 'admin', '123456');

CREATE SEQUENCE IF NOT EXISTS ssnotebookid;
CREATE TABLE IF NOT EXISTS tb_notebook (
	nb_id INT PRIMARY KEY,
	nb_title VARCHAR(200),
	nb_date DATE,
	nb_content VARCHAR(2000),
	nb_state CHAR(1),
	nb_createuserid INT,
	nb_createdate DATETIME
);

CREATE SEQUENCE IF NOT EXISTS ssdemoid;
CREATE TABLE IF NOT EXISTS tb_demo (
	d_id INT PRIMARY KEY,
	self_name VARCHAR(50),
	self_phone VARCHAR(20),
	self_id_card VARCHAR(20),
	self_general VARCHAR(50),
	self_unit VARCHAR(10),
	apply VARCHAR(10),
	crew VARCHAR(200),
	img1 VARCHAR(1000),
	consignee_name VARCHAR(50),
	consignee_phone VARCHAR(20),
	consignee_address VARCHAR(500),
	create_time DATETIME,
	d_ipadress VARCHAR(50)
);
